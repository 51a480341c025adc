/*
 * Declares a single callback that hands an int position to its implementer.
 */
package com.galtania.xgbus.line.dao;

public interface PositionCallback {
    void getPosition(int position);
}
