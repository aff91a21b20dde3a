/*
 * Tests the label encoder end to end. EncoderMain fits a CSV, writes the encoded CSV and saves the
 * mapping as JSON, which Gson reads back for LableEncode.transform to reuse. Each test uses a
 * fresh temporary directory.
 */
package com.samsung.lableencoder;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LableEncodeTest {

    @TempDir
    Path dir;

    /**
     * Callers rely on encoder.json existing once main returns.
     */
    private EncodedDataMapper fitWithMain() throws IOException {
        Path in = dir.resolve("in.csv");
        Files.writeString(in, "h0,h1,h2,h3,h4,h5,h6,h7,h8,h9,h10,h11,h12\n"
                + "10,A,B,C,D,e5,F,g7,g8,H,g10,g11,I\n"
                + "20,A,X,C,Y,e5,F,g7,g8,J,g10,g11,I\n"
                + "30,Z,B,C,D,e5,K,g7,g8,H,g10,g11,L\n");
        EncoderMain.main(new String[]{in.toString(), dir.resolve("out.csv").toString(), dir.resolve("encoder.json").toString()});
        try (FileReader reader = new FileReader(dir.resolve("encoder.json").toFile())) {
            return new Gson().fromJson(reader, EncodedDataMapper.class);
        }
    }

    @Test
    void mainEncodesFileAndSavesEncoder() throws IOException {
        EncodedDataMapper edm = fitWithMain();
        // Labels are numbered per column in first-seen order from 0, so column 1 gives A=0, A=0,
        // Z=1. No header is written, and columns 0, 5, 7, 8, 10 and 11 pass through unchanged.
        assertEquals("10,0,0,0,0,e5,0,g7,g8,0,g10,g11,0\n"
                + "20,0,1,0,1,e5,0,g7,g8,1,g10,g11,0\n"
                + "30,1,0,0,0,e5,1,g7,g8,0,g10,g11,1\n", Files.readString(dir.resolve("out.csv")));
        // The map is keyed by column index and holds only the seven encoded columns.
        assertEquals(Map.of(1, Map.of("A", 0, "Z", 1), 2, Map.of("B", 0, "X", 1), 3, Map.of("C", 0),
                4, Map.of("D", 0, "Y", 1), 6, Map.of("F", 0, "K", 1), 9, Map.of("H", 0, "J", 1),
                12, Map.of("I", 0, "L", 1)), edm.dataMap);
    }

    @Test
    void transformWithSavedEncoderReturnsEveryRow() throws IOException {
        EncodedDataMapper edm = fitWithMain();
        Path next = dir.resolve("new.csv");
        Files.writeString(next, "h0,h1,h2,h3,h4,h5,h6,h7,h8,h9,h10,h11,h12\n"
                + "40,Z,X,C,Y,n5,K,n7,n8,J,n10,n11,L\n"
                + "50,A,B,C,D,m5,F,m7,m8,H,m10,m11,I\n");
        // With true the first line is skipped as a header, so only rows 40 and 50 come back.
        String res = new LableEncode().transform(edm, new int[]{1, 2, 3, 4, 6, 9, 12}, next.toFile(),
                dir.resolve("new_out.csv").toString(), true);
        assertEquals("40,1,1,0,1,n5,1,n7,n8,1,n10,n11,1\n"
                + "50,0,0,0,0,m5,0,m7,m8,0,m10,m11,0\n", res);
        // Q never appeared in column 1 during fitting, so the row is rejected; with false this
        // single line is read as data.
        Files.writeString(next, "60,Q,B,C,D,m5,F,m7,m8,H,m10,m11,I\n");
        assertThrows(IllegalArgumentException.class, () -> new LableEncode().transform(edm, new int[]{1, 2, 3, 4, 6, 9, 12},
                next.toFile(), dir.resolve("new_out.csv").toString(), false));
    }

    @Test
    void fitTransformWithoutHeaderLabelsFirstLineAndAppends() throws IOException {
        Path in = dir.resolve("data.csv");
        Files.writeString(in, "p,q,r\ns,,\nu,q,t\n");
        Path out = dir.resolve("data_out.csv");
        Files.writeString(out, "old\n");
        // With both flags false, p,q,r is coded as data and the existing output stays ahead of the
        // new rows.
        new LableEncode().fitTransform(new int[]{0, 1}, in.toFile(), out.toString(), false, false);
        // Column 0 gives p=0, s=1, u=2; column 1 gives q=0, empty=1, q=0; column 2 is copied
        // unchanged.
        assertEquals("old\n0,0,r\n1,1,\n2,0,t\n", Files.readString(out));
    }
}
