package com.mirolin.stickers.StickersUtility;

import com.mirolin.stickers.utility.Constants;

import java.security.SecureRandom;

public class FileUtils {
    private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random name of letters and digits, used for pack identifiers (and their folders) and for
     * tray icon files.
     */
    public static String generateRandomIdentifier() {
        StringBuilder identifier = new StringBuilder(Constants.STICKER_PACK_IDENTIFIER_LENGHT);
        for (int i = 0; i < Constants.STICKER_PACK_IDENTIFIER_LENGHT; i++) {
            // Each character is drawn uniformly from 36 symbols, so a name of length L has 36^L
            // possible values.
            identifier.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return identifier.toString();
    }
}
