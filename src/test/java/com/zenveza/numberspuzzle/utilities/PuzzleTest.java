/*
 * Deals 5000 puzzles and checks each one. It must have five numbers from 1 to 10 and a sixth of
 * 25, 50, 75 or 100, and a formula that uses exactly those six numbers and gives the target when
 * worked left to right.
 */
package com.zenveza.numberspuzzle.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenveza.numberspuzzle.Formulas;

import java.util.Arrays;

import org.junit.Test;

public class PuzzleTest {

	@Test
	public void everyDealIsSolvedByItsFormula() {
		Puzzle puzzle = new Puzzle();
		for (int deal = 0; deal < 5000; deal++) {
			String[] dealt = puzzle.getNewPuzzle();
			for (int i = 0; i < 5; i++) {
				int n = Integer.parseInt(dealt[i]);
				assertTrue(dealt[i], n >= 1 && n <= 10);
			}
			assertTrue(dealt[5], Arrays.asList("25", "50", "75", "100").contains(dealt[5]));
			String[] used = Formulas.numbers(dealt[7]);
			// Both lists are sorted as strings, so duplicates must match in count.
			String[] six = Arrays.copyOf(dealt, 6);
			Arrays.sort(used);
			Arrays.sort(six);
			assertArrayEquals(dealt[7], six, used);
			assertEquals(dealt[7], Integer.parseInt(dealt[6]), Formulas.value(dealt[7], 5));
		}
	}
}
