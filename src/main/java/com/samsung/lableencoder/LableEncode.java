/*
 * Label-encodes chosen columns of a comma-separated text file. fitTransform clears the shared
 * state, has fit scan the file and assign labels into edm and lableNoMap, then has writeFile
 * reread the same file and append the encoded rows, and can save edm as JSON with Gson. transform
 * instead installs a mapper passed in and calls getEncodedFile, which returns the encoded text as
 * a string and rejects values that have no label. fit must fill edm before either encoding method
 * reads it.
 */
package com.samsung.lableencoder;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LableEncode {

    /**
     * Per-column value-to-label maps; set by fitTransform or replaced by transform.
     */
    EncodedDataMapper edm=null;
    /**
     * Highest label handed out so far per column, which fit uses to pick the next one; it is not
     * part of the saved JSON.
     */
    Map<Integer, Integer>lableNoMap=null;

    void fitTransform(int[]column, File file, String outputPath, boolean skipFirstLine, boolean saveEncoder){
        // Fresh objects on every call, so labels from an earlier file never carry over.
        edm=new EncodedDataMapper();
        lableNoMap=new HashMap<Integer, Integer>();
        fit(column,file, skipFirstLine);
        writeFile(column,file, outputPath, skipFirstLine);
        if(saveEncoder){
            // Only edm is serialized; Gson writes the integer column keys of dataMap as JSON
            // object names.
            String encoderJson=new Gson().toJson(edm, EncodedDataMapper.class);
            try {
                // The target comes from Constants rather than a parameter, and any existing file
                // there is overwritten.
                FileWriter f = new FileWriter(Constants.ENCODER_SAVE_PATH);
                BufferedWriter bw= new BufferedWriter(f);
                bw.write(encoderJson);
                bw.close();
                f.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Output is opened in append mode, so running twice on the same path adds a second copy of the
     * rows.
     */
    private void writeFile( int[]column,File file,String outputPath,  boolean skipFirstLine){
        String line = "";
        try {
            FileWriter f = new FileWriter(outputPath, true);
            BufferedWriter bw=new BufferedWriter(f);
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);

            Set<Integer> columnSet=new HashSet<Integer>();
            for(int i=0;i<column.length;i++){
                columnSet.add(column[i]);
            }
            if(skipFirstLine){
                br.readLine();
            }
            while ((line = br.readLine()) != null) {
                // A limit of -1 keeps trailing empty fields: "x,," gives three fields, so the
                // rebuilt line also ends in two commas.
                String[] columnData = line.split(",", -1);
                StringBuffer outBuffer=new StringBuffer();
                for (int j = 0; j < columnData.length; j++) {
                    if (columnSet.contains(j)) {
                        Map<String, Integer> wordMap = edm.dataMap.get(j);
                        // Labels come from fit's pass over this same file.
                        int lable=wordMap.get(columnData[j]);
                        outBuffer.append(lable+"");
                        // Commas go only between fields, so each output row has as many fields as
                        // its input row.
                        if(j != columnData.length-1){
                            outBuffer.append(",");
                        }

                    }else{
                        outBuffer.append(columnData[j]);
                        if(j != columnData.length-1){
                            outBuffer.append(",");
                        }
                    }
                }
                outBuffer.append("\n");
                bw.write(outBuffer.toString());
                outBuffer=null;
                columnData=null;
            }
            br.close();
            bw.close();
            fr.close();
            f.close();
            line=null;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the whole encoded text in memory and returns it; an empty input, or one holding only
     * a skipped header, gives "". An IOException is printed and the text built so far is returned.
     */
    public String getEncodedFile( int[]column,File file,String outputPath,  boolean skipFirstLine){
        String line = "";
        String res="";
        try {
            FileWriter f = new FileWriter(outputPath, true);
            BufferedWriter bw=new BufferedWriter(f);
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);

            Set<Integer> columnSet=new HashSet<Integer>();
            for(int i=0;i<column.length;i++){
                columnSet.add(column[i]);
            }
            if(skipFirstLine){
                br.readLine();
            }
            while ((line = br.readLine()) != null) {
                String[] columnData = line.split(",", -1);
                StringBuffer outBuffer=new StringBuffer();
                for (int j = 0; j < columnData.length; j++) {
                    if (columnSet.contains(j)) {
                        Map<String, Integer> wordMap = edm.dataMap.get(j);
                        Integer lable=wordMap.get(columnData[j]);
                        // With a fitted map {A=0, B=1}, a value "C" in that column stops the whole
                        // call here instead of producing a row.
                        if(lable==null) throw new IllegalArgumentException("column "+j+" value not seen when the encoder was fitted: "+columnData[j]);
                        outBuffer.append(lable+"");
                        if(j != columnData.length-1){
                            outBuffer.append(",");
                        }

                    }else{
                        outBuffer.append(columnData[j]);
                        if(j != columnData.length-1){
                            outBuffer.append(",");
                        }
                    }
                }
                outBuffer.append("\n");
                res+=outBuffer.toString();
                outBuffer=null;
                columnData=null;
            }
            br.close();
            bw.close();
            fr.close();
            f.close();
            line=null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    // Assigns each distinct value of the chosen columns a sequential label, starting at 0 per column.
    private void fit(int[]column,File file, boolean skipFirstLine){
        // Any exception, including a row with fewer fields than a chosen index, is printed and
        // ends the scan, leaving only the labels found up to that row.
        try {
            BufferedReader cr=new BufferedReader(new FileReader(file));
            String line="";
            if(skipFirstLine){
                // The header is discarded, so its column names never get labels.
                line=cr.readLine();
            }
            while((line=cr.readLine())!=null){
                String[] columnData=line.split(",", -1);
                for(int i=0;i<column.length;i++){
                        // The first value seen in a column takes label 0, and lableNoMap records 0
                        // as the last label used.
                        if(edm.dataMap.get(column[i])==null){
                                System.out.println("we are in if");
                                Map<String, Integer> wordLableMap=new HashMap<String, Integer>();
                                String keyword = columnData[column[i]];
                                wordLableMap.put(keyword,0);
                                edm.dataMap.put(column[i],wordLableMap);
                                lableNoMap.put(column[i],0);
                        }else{
                            // A new value gets one more than the last label used: the values A, B,
                            // A, C in one column give A=0, B=1, C=2, because the repeated A is
                            // skipped.
                            int lableID=lableNoMap.get(column[i]);
                            Map<String, Integer> wordLableMap=edm.dataMap.get(column[i]);
                            String keyword = columnData[column[i]];
                            if(!wordLableMap.containsKey(keyword)) {
                                System.out.println("not contains keyword..");
                                wordLableMap.put(keyword,++lableID);
                                lableNoMap.put(column[i],lableID);
                                edm.dataMap.put(column[i], wordLableMap);
                            }
                        }
                }
            }
            cr.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The column indexes should match those the mapper was built with, because any chosen column
     * without a map yields a null map lookup in getEncodedFile.
     */
    public String transform(EncodedDataMapper edm,int[]column,File inputFile,String outputPath, boolean skipFirstLine){
        this.edm=edm;
        return getEncodedFile(column, inputFile,  outputPath,  skipFirstLine);
    }

}
