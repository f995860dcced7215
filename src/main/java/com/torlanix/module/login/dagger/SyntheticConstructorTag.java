package com.torlanix.module.login.dagger;

// Marker parameter type that selects the delegating constructors of the generated component classes.
public final class SyntheticConstructorTag {}
