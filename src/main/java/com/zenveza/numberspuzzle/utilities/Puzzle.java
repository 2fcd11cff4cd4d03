/*
 * Builds a random arithmetic puzzle. Five numbers from 1 to 10 and one of 25, 50, 75 or 100 are
 * joined left to right into the fully bracketed formula ((((n1 op n2) op n3) op n4) op n6) op n5,
 * and a running integer result is updated at each step. Each step picks an operator at random but
 * switches to another one when division would leave a remainder or subtraction would not stay
 * positive. The returned array holds the six numbers, the result and the formula text.
 */
package com.zenveza.numberspuzzle.utilities;

import java.util.Random;

public class Puzzle {
    public String[] getNewPuzzle(){
        Random r = new Random();
        StringBuilder formula = new StringBuilder();
        String[] puzzle = new String[8];
        int n1 = r.nextInt(10) +1;
        int n2 = r.nextInt(10) +1;
        int n3 = r.nextInt(10) +1;
        int n4 = r.nextInt(10) +1;
        int n5 = r.nextInt(10) +1;
        int n6;
        int operation = r.nextInt(4);
        if(operation == 0)
            n6 = 25;
        else if(operation == 1)
            n6 = 50;
        else if(operation == 2)
            n6 = 75;
        else
            n6 = 100;

        int result;
        boolean useMultiplication = true;
        operation = r.nextInt(4);
        // Each later step puts another "(" at index 0 so the brackets nest, e.g. "(6/3)" becomes
        // "((6/3)+4)" after adding 4.
        formula.append("(");
        if(operation == 0){
            // Division replaces n1 and n2 with one of seven pairs that divide exactly, so integer
            // division loses nothing, e.g. pair 4 gives 9/3 = 3.
            int divisionPair = r.nextInt(7);
            if(divisionPair == 0){
                n1 = 6;
                n2 = 2;
            }else if(divisionPair == 1){
                n1 = 6;
                n2 = 3;
            }else if(divisionPair == 2){
                n1 = 8;
                n2 = 2;
            }else if(divisionPair == 3){
                n1 = 8;
                n2 = 4;
            }else if(divisionPair == 4){
                n1 = 9;
                n2 = 3;
            }else if(divisionPair == 5){
                n1 = 10;
                n2 = 2;
            }else if(divisionPair == 6){
                n1 = 10;
                n2 = 5;
            }
            result = n1 / n2;
            formula.append(n1).append("/");
        }else if(operation == 1){
            result = n1 + n2;
            formula.append(n1).append("+");
        }else if(operation == 2){
            // Subtracting only when n1 >= n2 keeps the result at zero or above; otherwise the step
            // adds.
            if(n1 >= n2){
                result = n1 - n2;
                formula.append(n1).append("-");
            }else {
                result = n1 + n2;
                formula.append(n1).append("+");
            }
        }else {
            result = n1 * n2;
            // Clearing the flag stops operator 3 from multiplying again in the next two steps.
            useMultiplication = false;
            formula.append(n1).append("*");
        }
        formula.append(String.valueOf(n2)).append(")");
        operation = r.nextInt(4);
        formula.insert(0, "(");
        if(operation == 0){
            // Divides only by 2 or 3 and overwrites n3 so the returned number matches the formula;
            // e.g. result 9 is odd but divisible by 3, so n3 becomes 3 and result 3. If neither
            // divides, it multiplies by n3 whatever the flag holds.
            if(result % 2 == 0){
                n3 = 2;
                result /= n3;
                formula.append("/");
            }else if (result % 3 == 0){
                n3 = 3;
                result /= n3;
                formula.append("/");
            }else {
                result *= n3;
                useMultiplication = false;
                formula.append("*");
            }
        }else if(operation == 1){
            result += n3;
            formula.append("+");
        }else if(operation == 2){
            // The strict comparison keeps the result above zero; on equality or less it adds.
            if(result > n3){
                result -= n3;
                formula.append("-");
            }else{
                result += n3;
                formula.append("+");
            }
        }else if(useMultiplication) {
            result *= n3;
            useMultiplication = false;
            formula.append("*");
        }else {
            result += n3;
            formula.append("+");
        }
        formula.append(String.valueOf(n3)).append(")");
        operation = r.nextInt(4);
        formula.insert(0, "(");
        if(operation == 0){
            // Same division rule as the previous step, but with no exact divisor it adds n4
            // instead of multiplying.
            if(result % 2 == 0){
                n4 = 2;
                result /= n4;
                formula.append("/");
            }else if (result % 3 == 0){
                n4 = 3;
                result /= n4;
                formula.append("/");
            }else {
                result += n4;
                formula.append("+");
            }
        }else if(operation == 1){
            result += n4;
            formula.append("+");
        }else if(operation == 2){
            if(result > n4){
                result -= n4;
                formula.append("-");
            }else{
                result += n4;
                formula.append("+");
            }
        }else if(useMultiplication) {
            result *= n4;
            formula.append("*");
        }else {
            result += n4;
            formula.append("+");
        }
        formula.append(String.valueOf(n4)).append(")");
        // The large number is multiplied in only on a 50% draw and when the result is at most 10,
        // e.g. 8 with n6 = 75 gives 600; otherwise it is added.
        operation = r.nextInt(2);
        formula.insert(0, "(");
        if(operation == 0 && result <= 10) {
            if(result * n6 <= 1000) {
                result *= n6;
                formula.append("*");
            }else {
                result += n6;
                formula.append("+");
            }
        }else {
            result += n6;
            formula.append("+");
        }
        formula.append(String.valueOf(n6)).append(")");
        // n5 is subtracted on a 50% draw when that keeps the result above zero, and added
        // otherwise.
        operation = r.nextInt(2);
        formula.insert(0, "(");
        if(operation == 0){
            if(result > n5){
                result -= n5;
                formula.append("-");
            }else {
                result += n5;
                formula.append("+");
            }
        }else {
            result += n5;
            formula.append("+");
        }
        formula.append(String.valueOf(n5)).append(")");
        // The numbers are stored only now because the division steps may have replaced n1 to n4.
        puzzle[0] = String.valueOf(n1);
        puzzle[1] = String.valueOf(n2);
        puzzle[2] = String.valueOf(n3);
        puzzle[3] = String.valueOf(n4);
        puzzle[4] = String.valueOf(n5);
        puzzle[5] = String.valueOf(n6);
        puzzle[6] = String.valueOf(result);
        puzzle[7] = formula.toString();
        return puzzle;
    }
}
