/*
 * Holds, for each column index, a map from every distinct value to its integer label.
 */
package com.samsung.lableencoder;

import java.util.HashMap;
import java.util.Map;

public class EncodedDataMapper {

   HashMap<Integer, Map<String, Integer>> dataMap = null;

    EncodedDataMapper(){
        dataMap = new HashMap<Integer, Map<String, Integer>>();
    }

}
