/*
 * Drives the player sprite on a tile grid. Each managed update locks the direction on ice, checks
 * enemy and pickup collisions, moves by speed times elapsed time, and then reads the tile under
 * the candidate position to walk, collect pieces, exit the level or die. Jumps, death and respawn
 * run as AndEngine entity modifiers whose finish callbacks reset state, so the jumping, muriendo
 * and activo flags decide what the update loop does while an animation plays. Three timed powers
 * (invisible, invulnerable, flying) are a flag plus a start time each, and they expire in
 * onManagedUpdate after TIME_MAGICS milliseconds. initialize must run before the sprite moves,
 * because it loads the start cell, places the sprite and sets activo.
 */
package com.dorronix.hump.graphics.characters;

import javax.microedition.khronos.opengles.GL10;

import com.dorronix.hump.R;
import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.constants.ConstantsJumping;
import com.dorronix.hump.graphics.GraphicsObjectUp;
import com.dorronix.hump.util.UtilUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseQuartInOut;

public class GraphicsSpriteCharacterHero extends GraphicsSpriteCharacterGeneric{

	/**
	 * Frame durations in milliseconds for the three frames of a direction. animate divides them by
	 * its speed factor with integer division, so at speed 3 each frame lasts 66 ms.
	 */
	protected final static long[] TIEMPOS = new long[]{200,200,200};
	protected float velocidad=150;
	
	/**
	 * Start cell parsed once from the screen's hero string and reused on every respawn. Index 0 is
	 * passed to getPixelByCeldas as the column and index 1 as the row.
	 */
	private String[] coordsHeroe;
	
	// Controla el hielo
	private ConstantsDirections direccionHielo=ConstantsDirections.NONE;
	/**
	 * goOrigen moves the dying sprite toward these fixed pixel coordinates, and initialize then
	 * places it on the start cell.
	 */
	private float xIni=400f, yIni=320f; // Coordenadas a las que vuelve al morir
	private boolean muriendo=false;
	private boolean invisible=false;
	private boolean volando=false;
	private boolean invulnerable=false;
	/**
	 * Values from System.currentTimeMillis, compared with TIME_MAGICS on each update to end the
	 * matching power.
	 */
	private long timeInicioInvisible, timeInicioVolando, timeInicioInvulnerable;
	
	// Hotbox de colision
	private float percentWidth, percentHeight;

	public GraphicsSpriteCharacterHero(ActivityGamePlaying activity) {
		super(activity, activity.getTiledTexture("angel"));

		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setZIndex(1000);
		// Starting almost invisibly small lets the scale modifier in initialize grow the sprite
		// from here to full size.
		setScale(0.001f);
		
		// A third of the unscaled size. The reduced-hitbox collidesWith subtracts it from both
		// right and bottom edges.
		this.percentWidth=this.getWidth()/3.0f;
		this.percentHeight=this.getHeight()/3.0f;
	}

	private void loadData(){
		// Stripping braces and splitting on commas turns a value like {3,5} into the strings 3 and
		// 5.
		coordsHeroe = this.activity.getUtilScreens().getHeroe()
				.replace("{", "").replace("}", "").split(",");
	}
		
	/**
	 * Also called from goOrigen's finish callback, so it serves as the respawn: reposition, sound,
	 * grow and fade in, reactivate.
	 */
	public void initialize(){	
		super.initialize();
		
		// The null check keeps parsing to the first call only.
		if(coordsHeroe==null){
			loadData();
		}

		this.setVisible(true);		
		
		float[]coor = UtilUtils.getPixelByCeldas(activity.getScreen(), Integer.parseInt(coordsHeroe[0]), Integer.parseInt(coordsHeroe[1]));
	    this.setPosition(coor[0], coor[1]);

	    activity.getSounds().play("lost_life");	
	    
	   	// Grows from the current scale: 0.001 on first spawn, or about 0.01 after the death shrink
	   	// in goOrigen.
	   	this.registerEntityModifier(
				new ParallelEntityModifier(
						new ScaleModifier(0.8f, this.getScaleX(),1f),
						new AlphaModifier(0.8f, 0.0f,1f)
						));	

		this.doStopAnimation=true;
	    // activo is set only after placement, so update logic resumes on a positioned sprite.
	    this.activo=true;
	    
		this.stopAnimation();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// While activo is false (dying, or after the exit was reached) only the superclass update
		// runs.
		if(this.activo){
			
			// En hielo su direccion no se puede modificar - el personaje patina
			int x=UtilUtils.getCeldasByPixel(this.activity.getScreen(),
					this.getXMiddle(), this.getYMiddle())[0];
			int y=UtilUtils.getCeldasByPixel(this.activity.getScreen(),
					this.getXMiddle(), this.getYMiddle())[1];
			
			if(this.activity.getScreen().getScreen()[x][y].getValue()==ConstantsGeneric.CASILLA_HIELO){
				// The first update on an ice cell latches the current direction, and later updates
				// force it back, so input cannot steer until leaving ice resets the latch. If the
				// hero stands still on ice, the latch stays NONE and the first direction taken
				// gets locked.
				if(this.direccionHielo == ConstantsDirections.NONE){
					this.direccionHielo=this.direction;
					if(this.direccionHielo != ConstantsDirections.NONE)
						this.activity.getScreenTexts().showTextWhite(this.activity.getString(R.string.ice));
				}	
				
				this.setDirection(direccionHielo);
			
			}else{
				this.direccionHielo = ConstantsDirections.NONE;
			}			
			
			// Runs before moving, so an enemy hit calls killObject before any position change is
			// tried.
			this.doBefore();

			float x1=this.getX();
			float y1=this.getY();
			
			// At velocidad 150 and a 0.02 s frame, despl is 3 pixels.
			float despl = getVelocidad()*pSecondsElapsed;
			// During a jump the MoveModifier moves the sprite, so manual movement is skipped.
			// doAfter applies x1,y1 only if the tiles there allow it.
			if(this.getJumping()==ConstantsJumping.NONE){
				if(this.direction == ConstantsDirections.LEFT){
					x1-=despl;
				}else if(this.direction == ConstantsDirections.RIGHT){
					x1+=despl;
				}else if(this.direction == ConstantsDirections.UP){
					y1-=despl;
				}else if(this.direction == ConstantsDirections.DOWN){
					y1+=despl;
				}
				
				if(this.direction!=ConstantsDirections.NONE)
					this.doAfter(x1,y1);
			}

			// Uses the current position, not x1,y1, because doAfter may have rejected the move.
			this.doAfterJump(this.getX(), this.getY());

			this.doAfterAll(x1,y1);	
			
			// Restores full alpha when the invisibility set by setInvisible runs out.
			if(invisible && System.currentTimeMillis()-timeInicioInvisible>ConstantsGeneric.TIME_MAGICS){
				invisible=false;
				this.setAlpha(1f);
			}
			
			if(invulnerable && System.currentTimeMillis()-timeInicioInvulnerable>ConstantsGeneric.TIME_MAGICS){
				invulnerable=false;
			}
			
			// Volando se desplaza sobre las cajas
			if(volando){
				// Keeps the walking animation looping at normal speed for the whole flight.
				if (!this.isAnimationRunning()) {
					this.animate(lastDirection,1);
				}		
				// When flight ends the sprite shrinks back to scale 1. If the spot it lands on
				// gives a negative transitable value (such as a box it flew over), the hero dies.
				if(System.currentTimeMillis()-timeInicioVolando>ConstantsGeneric.TIME_MAGICS){
					volando=false;
					this.registerEntityModifier(
							new ScaleModifier(0.8f, this.getScaleX(),1f){
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);

									int transitable = UtilUtils.isTransitable(activity.getScreen(),GraphicsSpriteCharacterHero.this.getX(), GraphicsSpriteCharacterHero.this.getY())[0];
									if(transitable<0){
										killObject();
									}
								};
							});
				}
			}
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void jump(){
		// A jump cannot start during another jump or while flying. It scales 1 to 1.4 to 1 over
		// 0.8 s in parallel with the move. With direction NONE both targets equal the current
		// position, so the hero jumps in place.
		if (jumping == ConstantsJumping.NONE && !volando) {
			jumping = ConstantsJumping.JUMPING;
			this.animate(lastDirection,3);

			final ScaleModifier ampliar = new ScaleModifier(0.4f,1f,1.4f);
			ScaleModifier reducir = new ScaleModifier(0.4f,1.4f,1f);
			SequenceEntityModifier scalar = new SequenceEntityModifier(ampliar,
					reducir);
			
			float fX=this.getX(), fY=this.getY();
			if(direction==ConstantsDirections.LEFT){
				fX=this.getX()-ConstantsGeneric.JUMP_LONG_X;
				// The landing point is pulled back from the first blocked pixel on the way, so a
				// jump stops short of walls.
				fX=isColisionFin(fX, fY)[0];
			}else if(direction==ConstantsDirections.RIGHT){
				fX=this.getX()+ConstantsGeneric.JUMP_LONG_X;
				fX=isColisionFin(fX, fY)[0];
			}else if(direction==ConstantsDirections.UP){
				fY=this.getY()-ConstantsGeneric.JUMP_LONG_Y;
				fY=isColisionFin(fX, fY)[1];
			}else if(direction==ConstantsDirections.DOWN){
				fY=this.getY()+ConstantsGeneric.JUMP_LONG_Y;
				fY=isColisionFin(fX, fY)[1];
			}
			
			MoveModifier mover = new MoveModifier(ConstantsGeneric.JUMP_TIME, this.getX(), fX,
					this.getY(),fY);

			ParallelEntityModifier paralelo = new ParallelEntityModifier(mover,
					scalar) {
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
					activity.getSounds().play("jump_up");									
				}
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					activity.getSounds().play("jump_down");
					
			        // Clearing jumping here re-enables ground movement and the death-tile check in
			        // doAfterJump.
			        stopJumping();
				};
			};			
			

			this.registerEntityModifier(paralelo);
		}
	}
	
	private void stopJumping(){
        jumping = ConstantsJumping.NONE;
        
        if(direction==ConstantsDirections.NONE)
        	this.stopAnimation();        	
	}
	
	// Devuelve las coordenadas correctas para terminar el salto
	private float[] isColisionFin(float x, float y){
		// Walks one pixel at a time from the current coordinate toward the target on the jump axis
		// and tests both collision points at each step. On the first blocked step it returns that
		// step moved 4 pixels back toward the start. For example, starting at x=100 and jumping
		// right into a wall at 130, it returns 126. If nothing blocks, it returns the target
		// unchanged.
		float coordX=x;
		float coordY=y;

		// The step sign must match the direction, or the i != fin loop would run away from fin.
		// With direction NONE the vertical ini and fin are equal, so the loop is skipped.
		int inc=1;
		if(this.direction==ConstantsDirections.LEFT){
			inc=-1;
		}else if(this.direction==ConstantsDirections.UP){
			inc=-1;
		}
		
		int ini, fin;
		if(!ConstantsDirections.isHorizontal(direction)){
			ini=(int)this.getY();
			fin=(int)y;
		}else{
			ini= (int)this.getX();
			fin=(int)x;
		}

		for(int i=ini; i!=fin; i+=inc){
			if(ConstantsDirections.isHorizontal(direction)){
				coordX=i;
			}else{
				coordY=i;
			}
			
		    float[][]puntosColision=this.getPointsColision(coordX, coordY, ConstantsGeneric.PRECISIONPERCENT);

			int[]transitable1 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[0][0], puntosColision[0][1]);
			int[]transitable2 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[1][0], puntosColision[1][1]);
			
			// The back-off is applied on every step but only matters on the step that returns.
			if(direction==ConstantsDirections.LEFT){
				coordX+=4;
			}else if(direction==ConstantsDirections.RIGHT){
				coordX-=4;
			}else if(direction==ConstantsDirections.UP){
				coordY+=4;
			}else if(direction==ConstantsDirections.DOWN){
				coordY-=4;
			}

			
			if(transitable1[0]>0 && transitable2[0]>0){
				continue;
			}else{
				return new float[]{coordX,coordY};
			}
		}
		
		return new float[]{x,y};
	}
	
	@Override
	protected void animate(ConstantsDirections direction, long speed){
		// Frame ranges are DOWN 0–2, LEFT 3–5, RIGHT 6–8 and UP 9–11. NONE leaves 0–0.
		int frameI = 0;
		int frameF = 0;
		
		if (direction == ConstantsDirections.DOWN) {
			frameI = 0;
			frameF = 2;
		} else if (direction == ConstantsDirections.LEFT) {
			frameI = 3;
			frameF = 5;
		} else if (direction == ConstantsDirections.RIGHT) {
			frameI = 6;
			frameF = 8;
		} else if (direction == ConstantsDirections.UP) {
			frameI = 9;
			frameF = 11;
		}
		
		// Cloning keeps the shared static TIEMPOS unchanged when dividing by speed.
		long[] tiempos = TIEMPOS.clone();
		
		if(speed != 1){
			for(int i=0;i<TIEMPOS.length; i++){
				tiempos[i] = tiempos[i] /speed;
			}
		}
				
		this.animate(tiempos,frameI,frameF,true);	
	}
	
	protected void killObject(){
		// The muriendo guard lets death start only once, even when several checks fire in one
		// frame or during the death animation.
		if(!muriendo){
			muriendo = true;
			activity.getSounds().play("grito");			
			doStopAnimation=false;
			activo=false;
			
			this.animate(lastDirection,3);
			goOrigen();
		}
	}

	// El muere animando y desplazandose a su origen
	private void goOrigen(){
		// Shrinks to 0.01 in 0.9 s, then moves home in 2*|x-400|/800 seconds. From x=800 the move
		// takes 1 s, and only horizontal distance counts. When it finishes it clears muriendo and
		// jumping, hides the sprite, takes a life and respawns through initialize.
		ScaleModifier reducir = new ScaleModifier(0.9f, this.getScaleX(),0.01f);
		
		float diffDistancia = Math.abs(this.getX()-xIni);		
		float tDistancia = 800f;
		
		MoveModifier moverOrigen = new MoveModifier(2f*diffDistancia/tDistancia, 
				this.getX(), xIni, 
				this.getY(), yIni,EaseQuartInOut.getInstance()){
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								muriendo=false;
								
								stopJumping();
								setVisible(false);
								activity.doMinusLife();
								
								initialize();
							};
				};

		// initialize's AlphaModifier later restores alpha from 0 to 1.
		this.setAlpha(0.4f);
		
		this.registerEntityModifier(new SequenceEntityModifier(reducir, moverOrigen));
	}
	
	@Override
	protected float getVelocidad() {
		return this.velocidad;
	}
	
	
	private float[] getPointsColisionCentro(float x, float y){

		// The point half a sprite width and height from the given top-left corner.
		return new float[]{x+(this.getWidth()/2f),
				y+(this.getHeight()/2f)};
	}
	
	@Override
	protected void doAfterJump(float x, float y) {
		float[]puntosColisionCentro=getPointsColisionCentro(x,y);

		int[]transitableCentro = UtilUtils.isTransitable(activity.getScreen(), puntosColisionCentro[0], puntosColisionCentro[1]);
		
		// Si cae al agua o lava
		if (!volando && jumping == ConstantsJumping.NONE && Arrays.binarySearch(ConstantsGeneric.CASILLAS_MUERTE, transitableCentro[1])>=0){
			killObject();
		}		
	}	
	
	protected void doAfter(float x, float y){
		// The move to x,y is accepted only when both collision points are transitable. While
		// flying it is also accepted unless either point is an outer wall.
		float[][]puntosColision = getPointsColision(x, y, ConstantsGeneric.PRECISIONPERCENT);

		int[]muroExt1 = UtilUtils.isMuroExterno(activity.getScreen(), puntosColision[0][0],puntosColision[0][1]);
		int[]muroExt2 = UtilUtils.isMuroExterno(activity.getScreen(), puntosColision[1][0],puntosColision[1][1]);
		int[]transitable1 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[0][0], puntosColision[0][1]);
		int[]transitable2 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[1][0], puntosColision[1][1]);
		
		if(transitable1[0]>0 && transitable2[0]>0){	
			
	        // Llave
	        if( this.activity.getScreen().getNumPiezasPisar()<=0 &&
	        	(transitable1[1]==ConstantsGeneric.CASILLA_SALIDA || transitable2[1]==ConstantsGeneric.CASILLA_SALIDA)){
	        	// Stops here, so the next frames don't load the level again
	        	this.activo=false;
	        	// activo is cleared first so later frames do not load the level again. setPosition
	        	// below still runs this frame.
	        	this.activity.loadLevel(true);
	        }	
	        
	        // Puerta
	        if(transitable1[1]!=ConstantsGeneric.CASILLA_NORMAL_PISADA && transitable2[1]!=ConstantsGeneric.CASILLA_NORMAL_PISADA){
	        	// Si cae al agua o lava
		        if (!volando && Arrays.binarySearch(ConstantsGeneric.CASILLAS_MUERTE, transitable1[1])>=0 && 
		        			Arrays.binarySearch(ConstantsGeneric.CASILLAS_MUERTE, transitable2[1])>=0){
		        	
		    		float[]puntosColisionCentro=getPointsColisionCentro(x,y);
		    		int[]transitableCentro = UtilUtils.isTransitable(activity.getScreen(), puntosColisionCentro[0], puntosColisionCentro[1]);
		    		
		        	if(jumping == ConstantsJumping.NONE && Arrays.binarySearch(ConstantsGeneric.CASILLAS_MUERTE, transitableCentro[1])>=0){
		        		killObject();
		        	} else{
			        	// Agua lo humedece
			        	if(transitableCentro[1]==ConstantsGeneric.CASILLA_VACIA){
			        		killObject();
			        	}
		        	}
		        	
		        }else{
		        	
		        	// Coge las piezas
		        	int x1=UtilUtils.getCeldasByPixel(activity.getScreen(), puntosColision[0][0],puntosColision[0][1])[0];
		    		int y1=UtilUtils.getCeldasByPixel(activity.getScreen(), puntosColision[0][0],puntosColision[0][1])[1];
		    		int x2=UtilUtils.getCeldasByPixel(activity.getScreen(), puntosColision[1][0],puntosColision[1][1])[0];
		    		int y2=UtilUtils.getCeldasByPixel(activity.getScreen(), puntosColision[1][0],puntosColision[1][1])[1];
		    		
		    		// Both cells are cleaned. When both points share a cell, cleanPieza runs twice
		    		// on it.
		    		this.activity.getScreen().cleanPieza(x1,y1);		    		
		    		this.activity.getScreen().cleanPieza(x2,y2);		    		
		        }
	        }
			setPosition(x, y);			
		}else{
			// Volando sobre las cajas		
			if(volando && muroExt1[0]<=0 && muroExt2[0]<=0){
				setPosition(x, y);
			}
		}
	}
	
	protected void doBefore(){
	    // Choca con enemigos
		if(!invisible && !invulnerable && (ConstantsJumping.isJumping(jumping) || volando)){
			ArrayList<GraphicsSpriteCharacterEnemyVolador> listaVoladores = this.activity
					.getVoladores().getListaEnemies();
	        if(listaVoladores!=null && listaVoladores.size()>0){
	        	for(int i=0; i<listaVoladores.size(); i++){
	        		if(listaVoladores.get(i).isMortal() && 
	        				collidesWith(listaVoladores.get(i))){
	        			this.killObject();
	        			break;
	        		}
	        	}
	        }				
		}
		
		if(!ConstantsJumping.isJumping(jumping)){
			ArrayList<GraphicsSpriteCharacterEnemyCaminanteBasico> listaCaminantes = this.activity
					.getCaminantes().getListaEnemies();
			if( !volando && !invisible && !invulnerable && listaCaminantes!=null && listaCaminantes.size()>0){
				for(int i=0; i<listaCaminantes.size(); i++){
					if(listaCaminantes.get(i).isMortal() && 
							collidesWith(listaCaminantes.get(i))){
	        			this.killObject();
	        			break;
	        		}
	        	}
			}
			
	        // Choca con ups
			ArrayList<GraphicsObjectUp> listaUp = this.activity.getScreen()
					.getObjectsUp().getLista();
			
			if(listaUp!=null && listaUp.size()>0){
				// Each up colliding with the hero triggers its doColision, but only while not
				// jumping.
				for(int i=0; i<listaUp.size(); i++){
					if(listaUp.get(i).collidesWith(this)){
						listaUp.get(i).doColision();
					}
				}
			}
		}
	}
	
    /*
     * Hitbox reducida de colisiones del heroe - para que no sea tan facil
     * morir
     * */
    private boolean collidesWith(GraphicsSpriteCharacterEnemyCaminanteBasico other) {
		// With a 48-pixel hero, percentWidth is 16. A hero at x=0 and an enemy at x=40 overlap by
		// 8 pixels, but 48-16=32 is below 40, so no hit is reported.
		final float thisX = this.getX();
		final float otherX = other.getX();
		
		final float thisY = this.getY();
		final float otherY = other.getY();

		final float otherW = other.getWidth();
		final float otherH = other.getHeight();

		// PARA NO MORIR TAN FACILMENTE - LO PERDONO!
		return !((this.getWidth()+thisX)-percentWidth < otherX) && !((this.getHeight()+thisY )-percentHeight < otherY)
				&& !(thisX > (otherX+otherW)-percentWidth) && !(thisY >(otherY+otherH)-percentHeight);
	}
    
    public void setInvisible(){
    	// Calling again restarts the timer. onManagedUpdate restores alpha 1 when it expires.
    	timeInicioInvisible = System.currentTimeMillis();
    	this.setAlpha(0.4f);
    	invisible = true;
    }
    
    public void setInvulnerability(){
    	timeInicioInvulnerable=System.currentTimeMillis();
    	invulnerable=true;
    	
    	doParpadear();
    }
    
    private void doParpadear(){
    	float tAlpha = 0.2f;
    	AlphaModifier alpha1 = new AlphaModifier(tAlpha, 1f, 0.3f);
    	AlphaModifier alpha2 = new AlphaModifier(tAlpha, 0.3f, 1f);
    	SequenceEntityModifier secuencia = new SequenceEntityModifier(alpha1,alpha2);
		
		// round(5/0.2/2) = round(12.5) = 13 loops of 0.4 s, so the blink lasts about 5.2 s
		// regardless of TIME_MAGICS.
		int veces = Math.round(5f/tAlpha/2f);
    	LoopEntityModifier loop = new LoopEntityModifier(secuencia, veces);
    	
    	this.registerEntityModifier(loop);
    }
    
    public void setVolando(){
    	timeInicioVolando=System.currentTimeMillis();
    	volando=true;

    	// onManagedUpdate shrinks the sprite back to 1 when the flight expires.
    	ScaleModifier ampliar = new ScaleModifier(0.8f, this.getScaleX(),1.4f);
    	this.registerEntityModifier(ampliar);    	
    }
	
	protected ConstantsJumping getJumping(){
		// Read by onManagedUpdate to decide whether manual movement applies.
		return this.jumping;
	}
}
