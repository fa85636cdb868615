/*
 * Checks that Encrypt hashes "abc" into an uppercase hex digest, 64 characters with the default
 * type, 32 with MD5 and 40 with SHA1, where type is chosen through the fluent type call before
 * encrypt.
 */
package br.com.renvario.framework.security;

import static org.junit.Assert.assertEquals;

import br.com.renvario.framework.security.Encrypt.AlgorithmType;

import org.junit.Test;

public class EncryptTest {
	@Test
	public void encrypt() {
		assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", new Encrypt().encrypt("abc"));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", new Encrypt().type(AlgorithmType.MD5).encrypt("abc"));
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", new Encrypt().type(AlgorithmType.SHA1).encrypt("abc"));
	}
}
