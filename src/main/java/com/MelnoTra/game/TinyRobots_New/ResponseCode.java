package com.MelnoTra.game.TinyRobots_New;

/** The billing service's answer codes, in the order of their numbers. */
enum ResponseCode {
    RESULT_OK
}
