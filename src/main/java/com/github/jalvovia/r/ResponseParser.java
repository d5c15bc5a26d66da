package com.github.jalvovia.r;

public interface ResponseParser<T> {
    T parse(String body);
}
