/*
 * Declares no members; it only gives the screen a type of its own.
 */
package com.velnerio.tyystation.ui.view;

public interface IDiscoveryFgView {
}
