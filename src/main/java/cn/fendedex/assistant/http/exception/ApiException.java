/*
 * Carries the nonzero code from the server's reply, with the reply's msg as the exception message.
 */
package cn.fendedex.assistant.http.exception;

/**
 * An error that the server itself replied with, told apart from a network error.
 */
public class ApiException extends Exception {

    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
