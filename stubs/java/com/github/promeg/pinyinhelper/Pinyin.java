// Stand-in for TinyPinyin (not served by any registry): only what the app calls, plus the three
// conversions its lexicon exists for (toPinyin of a char and of a string, isChinese).
// The readings come from ICU's "Han-Latin; Latin-ASCII" transliterator (android.icu, in the platform),
// upper-cased, one syllable per Chinese character. Words of the lexicons given to init (e.g. the
// city names of CnCityDict) are matched first, longest first, and read as the lexicon says
// ("长沙" -> "CHANG SHA" where ICU alone says "ZHANG SHA"). Other characters are returned as they are.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Pinyin {

    public static final class Config {
        private final List<PinyinDict> mDicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                mDicts.add(dict);
            }
            return this;
        }
    }

    private static volatile Map<String, String[]> sWords = new HashMap<>();
    private static volatile int sMaxWordLength;
    private static Transliterator sTransliterator;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Replaces the lexicons in use by those of config (none when config is null). */
    public static void init(Config config) {
        Map<String, String[]> words = new HashMap<>();
        int max = 0;
        if (config != null) {
            for (PinyinDict dict : config.mDicts) {
                for (String word : dict.words()) {
                    String[] reading = dict.toPinyin(word);
                    if (reading != null && reading.length == word.length()) {
                        words.put(word, reading);
                        max = Math.max(max, word.length());
                    }
                }
            }
        }
        sWords = words;
        sMaxWordLength = max;
    }

    private static boolean isChinese(char c) {
        return (c >= '\u4E00' && c <= '\u9FA5') || c == '\u3007';
    }

    /** The upper-case pinyin of one Chinese character; any other character as it is. */
    private static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        List<String> syllables = transliterate(String.valueOf(c));
        return syllables.size() == 1 ? syllables.get(0) : String.valueOf(c);
    }

    /** One unit per character (pinyin for Chinese ones), joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        Map<String, String[]> words = sWords;
        List<String> units = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            String[] reading = longestWordAt(words, str, i);
            if (reading != null) {
                for (String syllable : reading) {
                    units.add(syllable.toUpperCase(Locale.ROOT));
                }
                i += reading.length;
                continue;
            }
            if (!isChinese(str.charAt(i))) {
                units.add(String.valueOf(str.charAt(i)));
                i++;
                continue;
            }
            // A run of Chinese characters up to the next lexicon word, read together so that ICU
            // can use the context (e.g. "重庆" -> "CHONG QING").
            int end = i + 1;
            while (end < str.length() && isChinese(str.charAt(end)) && longestWordAt(words, str, end) == null) {
                end++;
            }
            String run = str.substring(i, end);
            List<String> syllables = transliterate(run);
            if (syllables.size() == run.length()) {
                units.addAll(syllables);
            } else {
                for (int k = 0; k < run.length(); k++) {
                    units.add(toPinyin(run.charAt(k)));
                }
            }
            i = end;
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < units.size(); k++) {
            if (k > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(units.get(k));
        }
        return sb.toString();
    }

    private static String[] longestWordAt(Map<String, String[]> words, String str, int start) {
        int max = Math.min(sMaxWordLength, str.length() - start);
        for (int len = max; len >= 2; len--) {
            String[] reading = words.get(str.substring(start, start + len));
            if (reading != null) {
                return reading;
            }
        }
        return null;
    }

    private static synchronized List<String> transliterate(String chinese) {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        String latin = sTransliterator.transliterate(chinese);
        List<String> syllables = new ArrayList<>();
        for (String part : latin.split("[\\s']+")) {
            if (!part.isEmpty()) {
                syllables.add(part.toUpperCase(Locale.ROOT));
            }
        }
        return syllables;
    }
}
