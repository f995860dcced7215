/*
 * Empty type with no fields or methods; instances carry no data beyond their class.
 */
package com.torlanix.module.login.models;

public class NewLoginEvent {}
