package com.torlanix.core.model;

public final class R {
}
