/*
 * Encrypts and decrypts strings with AES in CBC mode, using one fixed key held in the companion
 * object, and represents the result as text. encrypt lets the cipher pick the IV, then emits the
 * Base64 IV and the Base64 ciphertext joined by a colon. decrypt splits that text, rebuilds the IV
 * and reverses the steps. Failures in either direction are rethrown as StringCrypterException.
 */
package com.ixrivik.android.util.conversion

import android.util.Base64
import com.ixrivik.android.wrapper.StandardCharsets
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@SuppressWarnings("WeakerAccess")
class StringCrypter {

    companion object {
        private const val SPLIT_CHARACTER = ":"
        /**
         * split treats its argument as a regex, so the separator is quoted to match literally; the
         * Base64 alphabet has no colon, so the only colon in an encrypted string is the separator.
         */
        private val SPLIT_REGEX = Pattern.quote(SPLIT_CHARACTER)
        private const val ALGORITHM = "AES/CBC/PKCS5Padding"
        private const val SALT = "PLACEHOLDER_KEY_"
        /**
         * Both encrypt and decrypt use this key, so text can only be decrypted by code holding the
         * same key bytes.
         */
        private val KEY = SecretKeySpec(SALT.toByteArray(), "AES")
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun getCipher(): Cipher {
        return Cipher.getInstance(ALGORITHM)
    }

    // Result has the form "<base64 iv>:<base64 ciphertext>"
    @Throws(StringCrypterException::class)
    fun encrypt(plain: String): String {
        return try {
            val cipher = getCipher()
            cipher.init(Cipher.ENCRYPT_MODE, KEY)
            // No IV is passed to init in encrypt mode, so the CBC cipher generates one; reading it
            // back from the parameters is the only way it reaches the output, and decrypt needs
            // it.
            val params = cipher.parameters.getParameterSpec(IvParameterSpec::class.java)
            val encryptedBytes = cipher.doFinal(
                    plain.toByteArray(StandardCharsets.UTF_8))
            StringBuilder()
                    .append(byteToString(params.iv))
                    .append(SPLIT_CHARACTER)
                    .append(byteToString(encryptedBytes))
                    .toString()
        } catch (e: GeneralSecurityException) {
            throw StringCrypterException("Failed to encrypt string.", e)
        } catch (e: NullPointerException) {
            throw StringCrypterException("Failed to encrypt string.", e)
        }
    }

    @Throws(StringCrypterException::class)
    fun decrypt(hidden: String):String {
        try {
            // Trailing empty parts are dropped, so input without a colon yields a single part, and
            // parts[1] throws ArrayIndexOutOfBoundsException, which is caught below; any parts
            // beyond the second are ignored.
            val parts = hidden.split(SPLIT_REGEX.toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()

            val ivString = parts[0]
            val textString = parts[1]

            val cipher = getCipher()
            // A wrong key or an altered ciphertext usually fails at doFinal with a padding error,
            // which is a GeneralSecurityException.
            cipher.init(Cipher.DECRYPT_MODE, KEY, IvParameterSpec(stringToByte(ivString)))
            val decryptedBytes = cipher.doFinal(stringToByte(textString))
            return String(decryptedBytes, StandardCharsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            throw StringCrypterException("Failed to decrypt string.", e)
        } catch (e: NullPointerException) {
            throw StringCrypterException("Failed to decrypt string.", e)
        } catch (e: ArrayIndexOutOfBoundsException) {
            throw StringCrypterException("Failed to decrypt string.", e)
        }
    }

    private fun byteToString(encryptedBytes: ByteArray): String {
        // NO_WRAP keeps the Base64 output on one line, so the combined string contains no line
        // breaks.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }

    private fun stringToByte(iv: String): ByteArray {
        return Base64.decode(iv, Base64.NO_WRAP)
    }

    /**
     * As an inner class, this exception can only be constructed through a StringCrypter instance.
     */
    inner class StringCrypterException(message:String, cause: Throwable): Exception(message, cause)
}
