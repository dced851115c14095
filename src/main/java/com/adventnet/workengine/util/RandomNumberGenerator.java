package com.adventnet.workengine.util;

import java.security.SecureRandom;

/**
 *  Class to generate random numbers which is used as ID in workengine
 *
 */

public class RandomNumberGenerator {

    static SecureRandom random=null;

    static {
        random = new SecureRandom();
    }

    /**
     * The method used to return a random number
     *
     * @return long
     */

    public static long getNextRandomNumber()
    {
        // Values span the whole long range, so an ID may be negative or zero; uniqueness is not
        // checked here.
        return random.nextLong();
    }

}
