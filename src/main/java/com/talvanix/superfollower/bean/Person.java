package com.talvanix.superfollower.bean;

import android.icu.text.Transliterator;

import java.io.Serializable;
import java.util.Locale;

/**
 * A phone contact: name and number, with the name's pinyin (upper case) that the list sorts by and
 * its first letter, the header of the letter index ("#" when the name starts with no letter).
 */
public class Person implements Serializable {

    private String name;

    private String phone;

    private String pinyin;

    private String headerWord;

    public Person(String name, String phone) {
        this.name = name;
        this.phone = phone;
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name);
        this.pinyin = latin.replace(" ", "").toUpperCase(Locale.ROOT);
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        this.headerWord = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getHeaderWord() {
        return headerWord;
    }
}
