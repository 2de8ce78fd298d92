/*
 * Checks the storage key and the public URL that UFileUploadTool builds for a file uploaded on a
 * fixed day.
 */
package com.jalmeza.android.parent.utils.ucloud;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class UFileUploadToolTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keyAndUrlOfAnUpload() throws Exception {
        File file = folder.newFile("Voice.AMR");
        FileOutputStream out = new FileOutputStream(file);
        out.write("hello".getBytes("UTF-8"));
        out.close();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, Calendar.MARCH, 8);

        // The key is the prefix, then the day as yyyyMMdd, then a 32-hex-digit name whose
        // extension is lowered from AMR to amr.
        String key = UFileUploadTool.createKey("parent", file, day.getTime());
        assertEquals("parent/20240308/5d41402abc4b2a76b9719d911017c592.amr", key);

        UFileUploadTool tool = new UFileUploadTool(null, "http://127.0.0.1:8089/ufile");
        // getFileUrl joins the base URL and the key with a slash.
        assertEquals("http://127.0.0.1:8089/ufile/parent/20240308/5d41402abc4b2a76b9719d911017c592.amr", tool.getFileUrl(key));
    }
}
