package com.dalnera.saver.pro;

import b.g.b.b_2;

/**
 * All behaviour comes from b_2. This subclass adds nothing.
 */
public final class GenericFileProvider extends b_2 {
}
