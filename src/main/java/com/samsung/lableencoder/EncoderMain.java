/*
 * Runs one encoding job: up to three arguments replace the input, output and encoder paths in that
 * order, then the chosen columns are fitted, encoded and saved.
 */
package com.samsung.lableencoder;

import java.io.File;

public class EncoderMain {

    public static void main(String args[]){
        if(args.length>0) Constants.INPUT_FILE_PATH=args[0];
        if(args.length>1) Constants.OUTPUT_FILE_PATH=args[1];
        if(args.length>2) Constants.ENCODER_SAVE_PATH=args[2];
        File file = new File(Constants.INPUT_FILE_PATH);
        // Zero-based field indexes after splitting on commas; all other fields are copied
        // unchanged.
        int[] columns={1, 2, 3, 4, 6, 9,12};
        LableEncode le=new LableEncode();
        // The two true flags skip the header line and write the encoder JSON.
        le.fitTransform(columns, file, Constants.OUTPUT_FILE_PATH,true, true);

    }
}
