/*
 * Holds one RSA key pair half at a time, loaded from Base64 text: loadPublicKey takes an X.509
 * SubjectPublicKeyInfo (the form in RSAKeys), loadPrivateKey a PKCS#8 key. encrypt and decrypt use
 * RSA with PKCS#1 v1.5 padding, so one call handles at most the key size in bytes minus 11.
 */
package com.sydavan.yunkufang.framwork.utils.encrypt;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAPublicKey publicKey;
    private RSAPrivateKey privateKey;

    public RSAPublicKey getPublicKey() {
        return publicKey;
    }

    public RSAPrivateKey getPrivateKey() {
        return privateKey;
    }

    public void loadPublicKey(String publicKeyText) throws Exception {
        byte[] der = Base64.decode(publicKeyText);
        publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public void loadPrivateKey(String privateKeyText) throws Exception {
        byte[] der = Base64.decode(privateKeyText);
        privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    public byte[] encrypt(RSAPublicKey key, byte[] plain) throws Exception {
        if (key == null) {
            throw new IllegalStateException("no public key loaded");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(plain);
    }

    public byte[] decrypt(RSAPrivateKey key, byte[] encrypted) throws Exception {
        if (key == null) {
            throw new IllegalStateException("no private key loaded");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(encrypted);
    }
}
