/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding,
 * and returns Base64 ciphertext; every failure is thrown to the caller.
 */
package aldevel.appbase.util;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * 使用指定 key 加密
     * */
    public static String rsaEncrypt(String secret, String base64Key) throws Exception {
        byte[] keyBytes = Base64.decode(base64Key.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the platform default charset. PKCS#1 padding caps input at the key length
        // in bytes minus 11, which is 117 bytes for a 1024-bit key.
        byte[] encryptedBytes = cipher.doFinal(secret.getBytes());
        // Base64.DEFAULT output contains line breaks every 76 characters and a trailing newline.
        String result = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        Log.d("GxPlatform","加密结果: " + result);
        return result;
    }
}
