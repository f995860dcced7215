/*
 * Declares a class with no fields or methods, usable only as a type.
 */
package com.torlanix.module.login.operation;

public class LoginResetPasswordOperation {
}
