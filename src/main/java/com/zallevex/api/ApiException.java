/*
 * Checked exception holding a code and a description beside its Exception message; all three are
 * set only by the constructor.
 */
package com.zallevex.api;

/**
 * Exception carrying an error code and a description.
 */
public class ApiException extends Exception {

  private String code;
  private String description;

  public ApiException(String code, String message, String description) {
    super(message);
    this.code = code;
    this.description = description;
  }

  public String getCode() {
    return code;
  }

  public String getDescription() {
    return description;
  }
}
