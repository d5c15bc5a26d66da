/*
 * An IOException subtype, so conversion failures travel the same paths as network I/O errors.
 */
package com.github.jalvovia.exception;

import java.io.IOException;

public class ConvertException extends IOException {

    public ConvertException(String message) {
        super(message);
    }

    public ConvertException(String message, Throwable cause) {
        super(message, cause);
    }
}
