// Stand-in for TinyPinyin (not served by any registry): only what the app calls.
// A lexicon of words whose reading differs from the character-by-character one.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {

    /** The words this lexicon knows. */
    Set<String> words();

    /** One upper-case syllable per character of the word, e.g. "长沙" -> {"CHANG", "SHA"}. */
    String[] toPinyin(String word);
}
