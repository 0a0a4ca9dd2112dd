/*
 * Models one egg in a lane. It rests at y 455 (state 0), rises one pixel per frame toward its
 * target Actor (state 1), falls back with growing speed (state 2), or stops near the target (state
 * 3), which update leaves alone. Height runs in 16.16 fixed point in screenYFixed, truncated into
 * screenY, and scale shrinks with height. The caller sets lane and target, calls launch, then
 * calls update and draw each frame; index also names the sound channel.
 */
package com.MelnoTra.game.TinyRobots_New;

class Egg
{
	Actor target;
	int lane;
	int screenY;
	int screenYFixed;
	int state;
	int speedY;
	float scale;
	int frameCounter;
	final int index;
	
	Egg(final int index) {
        this.index = index;
        this.reset();
	}
	
	void reset() {
        this.target = null;
        this.state = 0;
        this.screenY = 455;
        // update adds speed to screenYFixed, so it must match screenY whenever screenY is set
        // directly.
        this.screenYFixed = this.screenY << 16;
        this.speedY = 0;
        this.scale = 1.0f;
    }
	
	void launch() {
        this.state = 1;
        this.scale = 1.0f;
        // -65536 is -1.0 in 16.16, one pixel up per frame; target is not set here, so a null
        // target sends the egg back on the first update.
        this.speedY = -65536;
        this.frameCounter = 0;
    }
	
	void startReturn() {
        this.state = 2;
        if (this.speedY < 0) {
            this.speedY = 0;
        }
    }
	
	void update() {
		
        boolean returnEgg = false;
        if (this.state != 1) {
            if (this.state != 2) {
                return;
            }
            this.screenYFixed += this.speedY;
            this.screenY = this.screenYFixed >> 16;
            this.speedY += 13107;
            // Example: at screenY 355, scale is 1 - 100 * 0.0058394163, about 0.42.
            this.scale = 1.0f - (455 - this.screenY) * 0.0058394163f;
            if (this.scale > 1.0f) {
                this.scale = 1.0f;
            }
            else if (this.scale < 0.2f) {
                this.scale = 0.2f;
            }
            if (this.screenY >= 455) {
                this.state = 0;
                this.screenY = 455;
                this.screenYFixed = this.screenY << 16;
                this.speedY = 0;
                this.scale = 1.0f;
            }
        }
        else {
            if (this.target == null) {
                returnEgg = true;
            }
            else if (!this.target.alive) {
                returnEgg = true;
            }
            else {
                this.screenYFixed += this.speedY;
                this.screenY = this.screenYFixed >> 16;
                this.scale = 1.0f - (455 - this.screenY) * 0.0058394163f;
                if (this.scale < 0.2f) {
                    this.scale = 0.2f;
                }
                // Rising stops once the egg is within 24 pixels below the target's posY.
                if (this.screenY <= this.target.posY + 24) {
                    this.state = 3;
                }
            }
            if (returnEgg) {
                this.target = null;
                this.startReturn();
                GameLoop2.gameView.getSound().stopChannel(this.index);
            }
            else {
                if (this.frameCounter == 0) {
                    GameLoop2.gameView.getSound().playOnChannel(this.index, R.raw.a_ufoget);
                }
                else if (this.frameCounter >= 40) {
                    this.frameCounter = 0;
                }
                ++this.frameCounter;
            }
        }
    }
	
	void draw() {
        if (this.state == 0) {
            GameLoop2.gameView.getGraphics().drawImage(R.drawable.act_egg00, this.lane, this.screenY, 0);
        }
        else if (this.state == 2 || this.state == 1) {
            GameLoop2.gameView.getGraphics().drawImageTransformed(R.drawable.act_egg00, this.lane, this.screenY, 0, 0.0f, this.scale);
        }
        // The base image is drawn at the rest height in every state, including state 3.
        GameLoop2.gameView.getGraphics().drawImage(R.drawable.act_egg01, this.lane, 455, 0);
    }
}
