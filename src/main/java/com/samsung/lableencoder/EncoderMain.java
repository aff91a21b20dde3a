package com.samsung.lableencoder;

import java.io.File;

public class EncoderMain {

    public static void main(String args[]){
        File file = new File(Constants.INPUT_FILE_PATH);
        int[] arr={1, 2, 3, 4, 6, 9,12};
        LableEncode le=new LableEncode();
        le.fitTransform(arr, file, Constants.OUTPUT_FILE_PATH,true, true);

    }
}
