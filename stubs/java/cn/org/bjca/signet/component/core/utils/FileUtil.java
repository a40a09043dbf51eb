package cn.org.bjca.signet.component.core.utils;

import java.io.FileOutputStream;
import java.io.IOException;

/** Stands in for the signet core's file helper. */
public final class FileUtil {
    public static void writeByteArrayToFile(byte[] data, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
