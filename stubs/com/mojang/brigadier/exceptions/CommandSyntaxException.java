// Stand-in for Brigadier's exception for a command that can't be run as typed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
  public CommandSyntaxException(final String message) {
    super(message);
  }
}
