/*
 * Holds mutable static paths for the input text file, the encoded output file and the saved
 * encoder JSON; EncoderMain may overwrite each from arguments.
 */
package com.samsung.lableencoder;

public final class Constants {

    public static String INPUT_FILE_PATH="D:\\Documents\\Research\\battery\\Data\\POC\\DATA\\BatSlotLogs.txt";

    public static String OUTPUT_FILE_PATH="D:\\Documents\\Research\\battery\\Data\\POC\\DATA\\lable_encoder_out\\lable_encoded.txt";

    public static String ENCODER_SAVE_PATH="D:\\Documents\\Research\\battery\\Data\\POC\\DATA\\lable_encoder\\lable_encoder.txt";

}
