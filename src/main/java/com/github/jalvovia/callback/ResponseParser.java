/*
 * Turns a response body string into a typed result for the caller.
 */
package com.github.jalvovia.callback;

public interface ResponseParser<T> {
    T parse(String body);
}
