// Stand-in for Mozilla's org.mozilla.gecko.NSSBridge (NSS decryption of a Gecko profile's logins;
// outside code that no package serves). Its own format: an encrypted value is the Base64 of the
// UTF-8 text, and a profile's master password is the text of the file "master-password" in the
// profile directory (no such file: no master password). A password that does not match throws the
// NSS error "The security password entered is incorrect.".
package org.mozilla.gecko;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class NSSBridge {
    /** Loads the native libraries in the real bridge; nothing to load here. */
    public static void init(Context context) {
    }

    /** Decrypts with no master password. */
    public static String decrypt(Context context, String profilePath, String data) throws Exception {
        init(context);
        return nativeDecryptPwd(profilePath, data, "");
    }

    public static String nativeDecryptPwd(String profilePath, String data, String masterPassword)
            throws Exception {
        File file = new File(profilePath, "master-password");
        String expected = file.exists()
                ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        if (!expected.equals(masterPassword)) {
            throw new Exception("The security password entered is incorrect.");
        }
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
