/*
 * Returns a random int from 1 to num inclusive. For example, num 6 gives nextInt 0..5, then +1
 * gives 1..6; num must be positive or nextInt throws.
 */
package com.mitaza.runpay.utils.general;

import java.util.Random;

public class RandomTool {

    public static int getRandom(int num) {
        Random random = new Random();
        int result = random.nextInt(num);
        return result + 1;
    }
}
