package com.millennialmedia;

/**
 * Stand-in for the Millennial Media ad SDK's error.
 */
public class MMException extends Exception {
}
