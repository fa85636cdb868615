/*
 * Text helpers. getScrambled returns a random permutation of the input's characters, so "abc" may
 * come back as "cab".
 */
package br.com.renvario.framework.util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utilitários de texto
 */
public final class StringUtils {

	private static final SecureRandom RANDOM = new SecureRandom();

	private StringUtils() {
	}

	/**
	 * The same characters in random order.
	 */
	public static String getScrambled(String value) {
		List<Character> characters = new ArrayList<Character>();
		// A null value fails here with NullPointerException; an empty one gives an empty string.
		for (char c : value.toCharArray()) {
			characters.add(c);
		}
		Collections.shuffle(characters, RANDOM);
		StringBuilder scrambled = new StringBuilder();
		for (Character c : characters) {
			scrambled.append(c);
		}
		return scrambled.toString();
	}
}
