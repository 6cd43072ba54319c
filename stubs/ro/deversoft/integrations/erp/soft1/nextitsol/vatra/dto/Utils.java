// Stand-in for the maker's Soft1 ERP library (dto utils), not to be had.
package ro.deversoft.integrations.erp.soft1.nextitsol.vatra.dto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Utils {

    public static String buildStringFromInputStreamNpoGZIP(InputStream inputStream) throws IOException {
        try (InputStream in = inputStream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
