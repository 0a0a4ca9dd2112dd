/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.MelnoTra.game.TinyRobots_New;

class EmptyStub
{
}
