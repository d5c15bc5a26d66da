/*
 * Lists the JSON libraries that a converter can be told to use.
 */
package com.github.jalvovia.converter;

public enum JsonParserType {
    FASTJSON, GSON
}
