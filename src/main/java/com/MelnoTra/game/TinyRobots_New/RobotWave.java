/*
 * Groups up to 30 robot actors into a formation that follows a shared origin sprite; in its second
 * mode it also drives up to six linked lists of actors that shuttle out and back. In mode 0,
 * updateWave moves the origin by patrol or arc motion and places each live member at origin plus
 * its 16.16 fixed-point offset. It also recycles dead members, rebuilds the formation bounds and,
 * when flag bits allow, speeds the origin up or detaches one member. fillSlots takes actors from
 * GameLoop.freeSlots, and clearSlots switches to mode 1, where updateRetreat walks the slot lists.
 */
package com.MelnoTra.game.TinyRobots_New;

public class RobotWave extends Layer
{
	/**
	 * 0 runs updateWave and 1 runs updateRetreat; any other value makes update do nothing.
	 */
	public int mode;
	public int slotCount;
	/**
	 * Bit 1 turns on the speed-up in updateWave and bit 4 turns on the timed drop or shot; reset
	 * clears both.
	 */
	public int flags;
	public int extraCount;
	/**
	 * Members found alive by the last updateWave or updateBounds pass; fillSlots sets it to
	 * slotCount.
	 */
	public int liveCount;
	/**
	 * Formation box relative to the origin: boundsX/Y are the smallest member position minus the
	 * origin, and width and height reach to the largest position plus hit offset.
	 */
	public int boundsX;
	public int boundsY;
	public int boundsWidth;
	public int boundsHeight;
	public int speedStep;
	public int speedInterval;
	public int speedTimer;
	/**
	 * fireTimer counts down in each updateWave while bit 4 is set, then reloads to fireBase plus
	 * randomInt(fireRange).
	 */
	int fireBase;
	int fireRange;
	int fireTimer;
	/**
	 * spawnTimer holds back firing in updateWave: while it is above zero members get fireEnabled
	 * 0, and after burstSize members fire it reloads to spawnBase plus randomInt(spawnRange).
	 * updateRetreat reuses it, adding 60, to time sending actors out.
	 */
	int spawnBase;
	int spawnRange;
	public int spawnTimer;
	int burstSize;
	int burstCount;
	/**
	 * Matches the length of slotLists and the six iterations in clearSlots and updateRetreat.
	 */
	public final int maxSlots = 6;
	/**
	 * Head of each doubly linked list built by addToSlot through the actors' next and prev links.
	 */
	public final Actor[] slotLists = new Actor[6];
	/**
	 * Per slot, [0] is the X distance and [1] the Y distance that sendActor moves; null means 0
	 * and 100.
	 */
	public int[][] slotOffsets;
	public final Sprite origin;
	public final Actor[] members;
	/**
	 * Member offsets from the origin, indexed like members.
	 */
	public final int[] offsetX;
	public final int[] offsetY;
	
	RobotWave()
	{
		slotOffsets = null;
		origin = new Sprite();
		members = new Actor[30];
		offsetX = new int[30];
		offsetY = new int[30];
		
		for (int i = 0; i < 30; i++)
		{
			members[i] = null;
			offsetX[i] = 0;
			offsetY[i] = 0;
		}
		
		// reset calls origin.reset(), so origin must be created above it.
		reset();
	}

	/**
	 * Takes up to count actors from GameLoop.freeSlots by following the next links, then stores
	 * the rest of that list back. If the list runs out, slotCount ends below count. count must not
	 * exceed 30.
	 */
	public void fillSlots(int count)
	{
		Actor actor = GameLoop.freeSlots;
		slotCount = 0;
		
		for (int i = 0; i < count; i++)
		{
			if (actor == null)
			{
				break;
			}
			
			slotCount++;
			members[i] = actor;
			actor = actor.next;
		}
		
		liveCount = slotCount;
		// The unused tail stays the free list, so the taken prefix is no longer reachable from
		// GameLoop.freeSlots.
		GameLoop.freeSlots = actor;
	}

	public final void launch(int baseX, int baseY, int direction, int speed)
	{
		// Only the size of speed is used; direction picks the X sign, and 0 gives positive X.
		if (speed < 0)
		{
			speed = -speed;
		}
		
		PatrolMotion.initPatrol(origin);
		// The target uses the origin position from before the setPosition call below, plus the
		// current bounds.
		PatrolMotion.setTarget(origin, boundsX + origin.posX, boundsY + origin.posY, boundsWidth, boundsHeight);
		origin.setPosition(baseX, baseY);
		if (direction == 0)
		{
			origin.velocityX = speed;
		}
		else
		{
			origin.velocityX = -speed;
		}
		
		origin.velocityY = speed;
	}

	/**
	 * Pushes the actor onto the front of the slot's list and sets fireEnabled 0 and behavior 2;
	 * slot must be 0 to 5. The actor's next link is overwritten, so it leaves any list it was
	 * linked into by next.
	 */
	public void addToSlot(Actor actor, int slot)
	{
		actor.prev = null;
		actor.fireEnabled = 0;
		actor.behavior = 2;
		
		if (slotLists[slot] == null)
		{
			slotLists[slot] = actor;
			actor.next = null;
		}
		else
		{
			actor.next = slotLists[slot];
			slotLists[slot].prev = actor;
			slotLists[slot] = actor;
		}
	}

	/**
	 * Stores the current position as 16.16 fixed point and starts a linear move by the slot
	 * offset. When direction is false the offset is added and slotState becomes 2; when true it is
	 * subtracted and slotState becomes 1. With no slotOffsets, an actor at y 50 sent out heads to
	 * y 150.
	 */
	final void sendActor(Actor actor, int slot, boolean direction)
	{
		int offsetX = 0;
		int offsetY = 100;
		
		if (slotOffsets != null)
		{
			offsetX = slotOffsets[slot][0];
			offsetY = slotOffsets[slot][1];
		}
		
		actor.fixedX = actor.posX << 16;
		actor.fixedY = actor.posY << 16;
		
		if (!direction)
		{
			actor.slotState = 2;
			MotionUtil.clearMotion(actor);
			MotionUtil.startLinearMove(actor, offsetX + actor.posX, offsetY + actor.posY, 2184, 0);
		}
		else
		{
			actor.slotState = 1;
			MotionUtil.clearMotion(actor);
			MotionUtil.startLinearMove(actor, actor.posX - offsetX, actor.posY - offsetY, 2184, 0);
		}
	}

	@Override
	public void update()
	{
		switch (mode)
		{
			case 0:
				updateWave();
			break;
			case 1:
				updateRetreat();
			break;
		}
	}

	public final void setDropStep(int step)
	{
		PatrolMotion.setDropStep(origin, step);
	}

	/**
	 * Steps one slot actor through its shuttle: state 2 becomes 3 once its motion ends (motionType
	 * 0), and state 3 resets the actor and sends it back into state 1. State 1 becomes 0 when that
	 * return move ends, and state 0 stays until updateRetreat sends it out again.
	 */
	final void updateSlotActor(Actor actor, int slot)
	{
		switch (actor.slotState)
		{
			case 1:
				if (actor.motionType == 0)
				{
					actor.slotState = 0;
				}
			break;
			case 2:
				if (actor.motionType == 0)
				{
					actor.slotState = 3;
				}
			break;
			case 3:
				actor.resetState();
				sendActor(actor, slot, true);
			break;
		}
	}

	@Override
	public void draw()
	{
		if (active)
		{
			for (int i = 0; i < slotCount; i++)
			{
				// Skips members cleared after dying, dropping or shooting.
				if (members[i] == null)
				{
					continue;
				}
				
				members[i].draw();
			}
		}
	}

	/**
	 * Turns absolute positions into origin-relative ones, then moves each member to its
	 * offsetX/offsetY at speed. Every member below slotCount must be non-null here.
	 */
	public void moveToSlots(int speed)
	{
		for (int i = 0; i < slotCount; i++)
		{
			members[i].setPosition(members[i].posX - origin.posX, members[i].posY - origin.posY);
			MotionUtil.clearMotion(members[i]);
			MotionUtil.startLinearMove(members[i], offsetX[i], offsetY[i], speed, 0);
		}
	}

	/**
	 * Clears flags and bounds and sets long fire and spawn delays, but leaves members, offsets and
	 * slotLists untouched.
	 */
	public void reset()
	{
		origin.reset();
		active = false;
		slotCount = 0;
		flags = 0;
		extraCount = 0;
		mode = 0;
		liveCount = 0;
		boundsX = 0;
		boundsY = 0;
		boundsWidth = 0;
		boundsHeight = 0;
		fireBase = 1000;
		fireRange = 65535;
		fireTimer = 1000;
		spawnBase = 0;
		spawnRange = 65535;
		spawnTimer = 1000;
		burstSize = 0;
		burstCount = 0;
	}

	/**
	 * Tunes the spawnTimer gate. Level 2, for example, keeps members from firing for the first 50
	 * updates, then after 3 of them fire holds them for 80 plus randomInt(100) updates. Levels
	 * above 4, and negative ones, act like 4.
	 */
	public void setDifficulty(int level)
	{
		switch (level)
		{
		    case 0:
		        spawnBase = 200;
		        spawnRange = 100;
		        spawnTimer = spawnBase;
		        burstSize = 2;
		        burstCount = 0;
			break;
		    case 1:
		        spawnBase = 100;
		        spawnRange = 100;
		        spawnTimer = 50;
		        burstSize = 2;
		        burstCount = 0;
			break;
		    case 2:
		        spawnBase = 80;
		        spawnRange = 100;
		        spawnTimer = 50;
		        burstSize = 3;
		        burstCount = 0;
			break;
		    case 3:
		        spawnBase = 100;
		        spawnRange = 100;
		        spawnTimer = 50;
		        burstSize = 3;
		        burstCount = 0;
			break;
		    case 4:
		        spawnBase = 50;
		        spawnRange = 100;
		        spawnTimer = 0;
		        burstSize = 4;
		        burstCount = 0;
			break;
		    default:
		    	spawnBase = 50;
		        spawnRange = 100;
		        spawnTimer = 0;
		        burstSize = 4;
		        burstCount = 0;
		}
	}

	/**
	 * Places every member at origin plus its offset and stores the offset, not the absolute
	 * position, in fixedX/fixedY as 16.16 fixed point; updateWave and updateBounds add the origin
	 * back to it.
	 */
	public final void syncPositions()
	{
		int originX = origin.posX;
		int originY = origin.posY;
		
		for (int i = 0; i < slotCount; i++)
		{
			if (members[i] == null)
			{
				continue;
			}
			
			members[i].posX = offsetX[i] + originX;
			members[i].posY = offsetY[i] + originY;
			members[i].fixedX = offsetX[i] << 16;
			members[i].fixedY = offsetY[i] << 16;
		}
	}

	/**
	 * Sets flag bit 4 and zeroes fireTimer, so the first drop or shot is tried on the next
	 * updateWave; unknown modes act like mode 1.
	 */
	public void setFireMode(int mode)
	{
		flags |= 4;
		switch (mode)
		{
		    case 1:
		    	fireTimer = 0;
		        fireBase = 200;
		        fireRange = 100;
		    break;
		    case 2:
		    	fireTimer = 0;
		        fireBase = 150;
		        fireRange = 80;
		    break;
		    case 3:
		    	fireTimer = 0;
		        fireBase = 100;
		        fireRange = 50;
		    break;
		    case 4:
		    	fireTimer = 0;
		        fireBase = 50;
		        fireRange = 100;
		    break;
		    default:
		    	fireTimer = 0;
		        fireBase = 200;
		        fireRange = 100;
		}
	}

	/**
	 * Runs the same bounds pass as updateWave without updating members, and also sets the origin's
	 * hit offsets to the box's right and bottom edges. Example: live members at relative x 10 and
	 * 50, each with hitOffsetX 20, give boundsX 10, boundsWidth 60 and origin.hitOffsetX 70.
	 */
	public final void updateBounds()
	{
		int live     = 0;
		// Sentinels that any live member replaces; with none, liveCount ends at 0 and the box is
		// built from these values.
		int maxRight = -200;
		int maxBot   = -200;
		int minLeft  = 65535;
		int minTop   = 65535;
		int oX       = origin.posX;
		int oY       = origin.posY;

		for (int i = 0; i < slotCount; i++)
		{
			if (members[i] == null)
			{
				continue;
			}
			
			Actor a = members[i];
			
			if (a.alive)
			{
				live++;
				members[i].posX = (a.fixedX >> 16) + oX;
				members[i].posY = (a.fixedY >> 16) + oY;
				
				if (a.posX + a.hitOffsetX > maxRight)
				{
					maxRight = (a.posX + a.hitOffsetX);
				}
				
				if (a.posY + a.hitOffsetY > maxBot)
				{
					maxBot = (a.posY + a.hitOffsetY);
				}
				
				if (a.posX < minLeft)
				{
					minLeft = a.posX;
				}
				
				if (a.posY < minTop)
				{
					minTop = a.posY;
				}
			}
		}
		
		liveCount = live;

		int w  = maxRight - minLeft;
		int h  = maxBot - minTop;
		int bx = minLeft - oX;
		int by = minTop - oY;
		
		if (boundsX != bx || boundsY != by || boundsWidth != w || boundsHeight != h)
		{
			boundsX = bx;
			boundsY = by;
			boundsWidth  = w;
			boundsHeight = h;
			origin.hitOffsetX = boundsX + boundsWidth;
			origin.hitOffsetY = boundsY + boundsHeight;
		}
	}

	/**
	 * Sets flag bit 1. Mode 1 and unknown modes start speedTimer at the interval, so the first
	 * boost comes on the next updateWave. Modes 2 and 3 start from 0, so mode 2 first boosts on
	 * the 31st update.
	 */
	public void setSpinMode(int mode)
	{
		flags |= 1;
		switch (mode)
		{
		    case 1:
		    	speedStep = 5898;
		        speedInterval = 40;
		        speedTimer = 40;
		    break;
		    case 2:
		    	speedStep = 6553;
		        speedInterval = 30;
		        speedTimer = 0;
		    break;
		    case 3:
		    	speedStep = 6553;
		        speedInterval = 25;
		        speedTimer = 0;
		    break;
		    default:
				   speedStep = 5898;
			       speedInterval = 40;
			       speedTimer = 40;
		}
	}

	public final void setIdle()
	{
		mode = 0;
	}

	/**
	 * Sets the same fields as setDifficulty from another table; only mode 3 delays the first
	 * firing, by 50 updates, and modes above 4 or below 0 act like 4.
	 */
	public void setSpawnMode(int mode)
	{
		switch (mode)
		{
		    case 0:
		        spawnBase = 140;
		        spawnRange = 100;
		        spawnTimer = 0;
		        burstSize = 2;
		        burstCount = 0;
		    break;
		    case 1:
		        spawnBase = 100;
		        spawnRange = 80;
		        spawnTimer = 0;
		        burstSize = 2;
		        burstCount = 0;
		    break;
		    case 2:
		        spawnBase = 50;
		        spawnRange = 100;
		        spawnTimer = 0;
		        burstSize = 3;
		        burstCount = 0;
		    break;
		    case 3:
		        spawnBase = 20;
		        spawnRange = 100;
		        spawnTimer = 50;
		        burstSize = 3;
		        burstCount = 0;
		    break;
		    case 4:
		        spawnBase = 50;
			    spawnRange = 50;
			    spawnTimer = 0;
			    burstSize = 4;
			    burstCount = 0;
		    break;
		    default:
		    	spawnBase = 50;
			    spawnRange = 50;
			    spawnTimer = 0;
			    burstSize = 4;
			    burstCount = 0;
		}
	}

	public void updateWave()
	{
		if (!active)
		{
			return;
		}
		
		// True only when spawnTimer was already zero at the start of this update.
		boolean mayFire = true;
		
		if (spawnTimer > 0)
		{
			spawnTimer = spawnTimer - 1;
			mayFire = false;
		}
		
		// While moveDelay counts down, the origin's motion is not advanced.
		if (origin.moveDelay > 0)
		{
			origin.moveDelay = origin.moveDelay - 1;
		}
		else
		{
			// Only motion types 4 and 8 move the origin; other types leave it in place.
			switch (origin.motionType)
			{
			case 4:
				PatrolMotion.updatePatrol(origin);
			break;
			case 8:
				ArcMotion.updateArc(origin);
			break;
			}
		}
		
		int maxRight = -200;
		int maxBottom = -200;
		int live = 0;
		int minLeft = 65535;
		int minTop = 65535;
		int originX = origin.posX;
		int originY = origin.posY;
		
		for (int i3 = 0; i3 < slotCount; i3++)
		{
			if (members[i3] == null)
			{
				continue;
			}
			
			Actor actor = members[i3];
			
			// Dead members go back to the free pool and their slot stays null, so slotCount never
			// shrinks here.
			if (!actor.alive)
			{
				GameLoop.recycleSlot(members[i3]);
				members[i3] = null;
				continue;
			}
			
			live++;
			
			if (!mayFire)
			{
				members[i3].fireEnabled = 0;
			}
			else
			{
				members[i3].fireEnabled = 1;
			}
			
			members[i3].update();

			// With burstSize 2, the second member that fires reloads spawnTimer and clears
			// mayFire, so members later in this loop update with fireEnabled 0.
			if (members[i3].fired)
			{
				burstCount = burstCount + 1;
				if (burstCount >= burstSize)
				{
					mayFire = false;
					burstCount = 0;
					spawnTimer = spawnBase + FixedMath.randomInt(spawnRange);
				}
			}
			
			switch (actor.motionType)
			{
				case 1:
					MotionUtil.updateMotion(actor);
				break;
			}
			
			// fixedX/fixedY hold the origin-relative offset in 16.16 fixed point; the shift drops
			// the fraction.
			members[i3].posX = (actor.fixedX >> 16) + originX;
			members[i3].posY = (actor.fixedY >> 16) + originY;
			
			if (actor.posX + actor.hitOffsetX > maxRight)
			{
				maxRight = actor.posX + actor.hitOffsetX;
			}
			
			if (actor.posY + actor.hitOffsetY > maxBottom)
			{
				maxBottom = actor.posY + actor.hitOffsetY;
			}
			
			if (actor.posX < minLeft)
			{
				minLeft = actor.posX;
			}
			
			if (actor.posY < minTop)
			{
				minTop = actor.posY;
			}
		}
		
		liveCount = live;
		
		// With no live member the wave turns itself off, and updateWave then returns at once.
		if (liveCount == 0)
		{
			active = false;
		}
		
		int width = maxRight - minLeft;
		int height = maxBottom - minTop;
		int bx = minLeft - originX;
		int by = minTop - originY;
		
		if (boundsX != bx || boundsY != by || boundsWidth != width || boundsHeight != height)
		{
			boundsX = bx;
			boundsY = by;
			boundsWidth  = width;
			boundsHeight = height;
			
			// Only an origin in motion type 4 gets its target box refreshed after the bounds
			// change.
			if (origin.motionType == 4)
			{
				PatrolMotion.setTarget(origin, boundsX + originX, boundsY + originY, boundsWidth, boundsHeight);
			}
		}
		
		if ((flags & 1) > 0)
		{
			// Every speedInterval + 1 updates both speeds grow by speedStep, and X keeps its sign.
			if (speedTimer < speedInterval)
			{
				speedTimer = speedTimer + 1;
			}
			else
			{
				speedTimer = 0;
				if (origin.velocityX >= 0)
				{
					origin.velocityX = origin.velocityX + speedStep;
				}
				else
				{
					origin.velocityX = origin.velocityX - speedStep;
				}
				
				origin.velocityY = origin.velocityY + speedStep;
			}
		}

		int remaining;
		// When fireTimer runs out, at most one member leaves the formation per update, since each
		// hand-off returns from the method.
		if ((flags & 4) > 0)
		{
			if (fireTimer > 0)
			{
				fireTimer = fireTimer - 1;
			}
			else
			{
				fireTimer = fireBase + FixedMath.randomInt(fireRange);
				// remaining counts the live members not yet passed over; the walk stops when it
				// reaches 0.
				remaining = liveCount;
				int playerX = GameLoop.player.x;
				int aimRange = GameLoop.player.aimRange;
				
				for (int k3 = 0; k3 < slotCount; k3++)
				{
					if (remaining == 0)
					{
						break;
					}
					
					if (members[k3] == null)
					{
						continue;
					}
					
					if (!members[k3].alive)
					{
						continue;
					}
					
					// Members with x outside 0..272 are passed over; the others are picked at
					// random or when within aimRange of the player's x.
					if (members[k3].posX < 0 || members[k3].posX > 272)
					{
						remaining--;
					}
					else if (FixedMath.randomInt(remaining) == 0 || (members[k3].posX - aimRange < playerX && members[k3].posX + members[k3].hitOffsetX + aimRange > playerX))
					{
						if (members[k3].posX > 0 && members[k3].posX < 320 && members[k3].posY < 320)
						{
							// A member whose kind is not 1 moves to the drop layer with drop
							// motion and leaves the formation.
							if (members[k3].kind != 1)
							{
								members[k3].setPosition(members[k3].posX, members[k3].posY);
								DropMotion.initDrop(members[k3]);
								GameLoop.dropLayer.add(members[k3]);
								GameLoop.dropLayer.active = true;
								members[k3] = null;
								return;
							}
							
							// setPosition runs before tryShoot; the saved fixed offsets are
							// restored if the shot is refused, so the member stays in formation at
							// its old offset.
							int savedFixedX = members[k3].fixedX;
							int savedFixedY = members[k3].fixedY;
							members[k3].setPosition(members[k3].posX, members[k3].posY);
							if (GameLoop.shotLayer.tryShoot(members[k3]))
							{
								members[k3] = null;
								return;
							}
							
							members[k3].fixedX = savedFixedX;
							members[k3].fixedY = savedFixedY;
						}
					}
					else
					{
						remaining--;
					}
				}
			}
		}
	}

	/**
	 * Switches to mode 1 and empties the six list heads without unlinking their actors; with
	 * slotOffsets null, sendActor falls back to offsets 0 and 100.
	 */
	public final void clearSlots()
	{
		mode = 1;
		for (int i = 0; i < 6; i++)
		{
			slotLists[i] = null;
		}
		
		slotOffsets = null;
	}

	void updateRetreat()
	{
		if (!active)
		{
			return;
		}
		
		boolean flag = true;
		
		// When the timer runs out it reloads to spawnBase plus randomInt(spawnRange) plus 60, and
		// this update sends each live list head outward.
		if (spawnTimer > 0)
		{
			spawnTimer--;
			flag = false;
		}
		else
		{
			spawnTimer = spawnBase + FixedMath.randomInt(spawnRange) + 60;
			flag = true;
		}
		
		// The timer keeps running during moveDelay, but no actor is moved or updated then, so a
		// reload in that time sends nothing.
		if (origin.moveDelay > 0)
		{
			origin.moveDelay--;
		}
		else
		{
			int k = 0;
			
			for (int i = 0; i < 6; i++)
			{
				Actor actor = slotLists[i];
				// Only the head of each list is sent out or stepped through its shuttle states.
				if (actor == slotLists[i] && actor != null && actor.alive)
				{
					if (flag)
					{
						sendActor(actor, i, false);
					}
					else
					{
						updateSlotActor(actor, i);
					}
				}
				
				Actor next;
				for (; actor != null; actor = next)
				{
					// Read the link first, unlinking below clears it
					next = actor.next;
					
					if (actor.alive)
					{
						k++;
						actor.update();
						
						if (actor.motionType == 1)
						{
							MotionUtil.updateMotion(actor);
						}
						else if (actor.motionType == 8)
						{
							ArcMotion.updateArc(actor);
						}
					}
					
					// A dead actor is unlinked from both neighbours, the head moves on if it was
					// the head, and the actor goes back to the free pool.
					if (!actor.alive)
					{
						if (actor == slotLists[i])
						{
							slotLists[i] = actor.next;
						}
						
						if (actor.next != null)
						{
							actor.next.prev = actor.prev;
						}
						
						if (actor.prev != null)
						{
							actor.prev.next = actor.next;
						}
						
						actor.next = null;
						actor.prev = null;
						GameLoop.recycleSlot(actor);
					}
				}
			}
			
			// k counts live actors across all six lists; if none are left the wave ends.
			if (k == 0)
			{
				active = false;
			}
			
			// Dead members are only dropped from members here; recycling happens only for actors
			// found in the lists above.
			for (int j = 0; j < slotCount; j++)
			{
				if (members[j] == null || members[j].alive)
				{
					continue;
				}
				
				members[j] = null;
			}
		}
	}
}
