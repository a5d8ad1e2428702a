/*
 * Encrypts short byte arrays with an RSA public key parsed from X.509 SubjectPublicKeyInfo bytes,
 * using PKCS#1 v1.5 padding. The key is parsed once in the constructor; each encrypt call creates
 * and initializes a fresh Cipher.
 */
package app.landmarks;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

    public RsaEncryptor(byte[] publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        this.publicKey = parsePublicKey(publicKey);
    }

    public byte[] encrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // PKCS#1 v1.5 padding takes 11 bytes, so 117 is the plaintext limit for a 1024-bit
        // (128-byte) key; larger inputs throw before any cipher work.
        if (data.length>117) {
            throw new UnsupportedOperationException("data to cypher cannot be greater than 127 bytes");
        }
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    private PublicKey parsePublicKey(byte[] data) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        return fact.generatePublic(spec);
    }

    private final PublicKey publicKey;
}
