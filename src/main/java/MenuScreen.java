/*
 * Draws a full-screen menu of icons on a Canvas and turns keys and touches into commands for a
 * single listener. Items live in parallel arrays of labels and icons, and firstVisible to
 * lastVisible is the window of rows drawn, which clampWindow keeps around selectedIndex.
 * addCommand and setCommandListener store the command and listener in fields without passing them
 * to the platform. The screen therefore draws its own soft-key images, and keyPressed dispatches
 * the commands itself: soft key -6 sends the primary command, -7 the secondary, and fire sends
 * List.SELECT_COMMAND. showNotify loads the images and wakes a thread that repaints while an
 * animation counter runs, and hideNotify pauses that thread and drops the images.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MenuScreen extends Canvas implements Runnable {

	private int screenWidth ;
	private int screenHeight ;
	private int rowGap ;
	private int listTop;
	private int maxItems;
	/**
	 * The animation stops once animOffset reaches this value, which at 2 per tick takes 25 ticks.
	 */
	private int animTarget ;
	private CommandListener listener;
	private String title;
	private CheckNMate midlet;
	private Image background ;
	/**
	 * Number of items in use; CheckNMate.updateMenu reads it directly.
	 */
	int itemCount ;
	/**
	 * Package-visible so that CheckNMate can preselect a row.
	 */
	byte selectedIndex ;
	private  int backgroundAnchor;
	private String labels[] ;
	private Image icons[] ;
	private Image selectedIcons[] ;
	/**
	 * Inclusive bounds of the rows that are drawn.
	 */
	private byte firstVisible ;
	private byte lastVisible ;
	private Command primaryCommand;// for select command
	private Command secondaryCommand; // for back or exit command
	private Font font ;
	private int fontHeight ;
	private byte visibleRows ;
	private Image selectImage ;
	private Image exitImage ;
	private Image backImage ;
	private Image upArrow ;
	private Image downArrow ;
	private boolean stopped;
	private Image menu1Image ;
	private Image menu2Image ;
	private Image menu3Image ;
	private Thread animThread;
	private int animOffset;
	private boolean running;
	private boolean animating;
	private int backX;
	private int backY;
	private int selectX;
	private int selectY;
	private int exitX;
	private int exitY;
	
	/**
	 * Moves the window so it contains selectedIndex, then bounds it to the items. With 8 items and
	 * 6 visible rows, moving down from row 5 (window 0..5) gives window 1..6. Wrapping from row 7
	 * to row 0 leaves 0 above firstVisible 2, which gives window 0..5. When the selection is
	 * already inside a window that is short, the window grows upward by one row.
	 */
	private void clampWindow() {
		if (selectedIndex < firstVisible) {
			firstVisible = selectedIndex;
			lastVisible = (byte) (firstVisible + visibleRows - 1);
		} else if (selectedIndex > lastVisible) {
			lastVisible = selectedIndex;
			firstVisible = (byte) (lastVisible - visibleRows + 1);
		} else if (lastVisible - firstVisible < visibleRows - 1) {
			firstVisible--;
		}

		if (lastVisible >= itemCount) {
			lastVisible = (byte) (itemCount - 1);
		}

		if (firstVisible < 0) {
			firstVisible = 0;
		}
	}

	// Touch areas for the menu rows and the two soft keys (-6 left, -7 right) on a 240x400 screen
	public final void pointerPressed (int x, int y) {

		// With a saved game the main menu has six rows, with Resume first, so a sixth touch row is
		// checked. Each row sets the selection and sends the primary command through soft key -6,
		// and CheckNMate then reads getSelectedIndex.
		if(midlet.savedState != null){
			 System.out.println(" com in if condtion");
			if (x > 60 && x < 170 && y > 70 && y < 105)
			{
				selectedIndex = 0;
				keyPressed(-6);

			} else if (x > 60 && x < 170 && y > 125 && y < 160)
			{
				selectedIndex = 1;
				keyPressed(-6);

			} else if (x > 60 && x < 170 && y > 180 && y < 220)
			{
				selectedIndex = 2;
				keyPressed(-6);

			} else if (x > 60 && x < 170 && y > 230 && y < 260)
			{
				selectedIndex = 3;
				keyPressed(-6);
			}
			else if (x > 60 && x < 170 && y > 280 && y < 320)
			{
				selectedIndex = 4;
				keyPressed(-6);
			}else if (x > 60 && x < 170 && y > 330 && y < 380)
			{
				selectedIndex = 5;
				keyPressed(-6);
				return; // this row reaches into the left soft key's area below
			}
		}
		else{
			 System.out.println(" co in else condtion");
			if (x > 60 && x < 170 && y > 70 && y < 105)
			{
				selectedIndex = 0;
				keyPressed(-6);

			} else if (x > 60 && x < 170 && y > 125 && y < 160)
			{
				selectedIndex = 1;
				keyPressed(-6);

			} else if (x > 60 && x < 170 && y > 180 && y < 220)
			{
				selectedIndex = 2;
				keyPressed(-6);

			} else if (x > 60 && x < 170 && y > 230 && y < 260)
			{
				selectedIndex = 3;
				keyPressed(-6);
			}
			else if (x > 60 && x < 170 && y > 280 && y < 320)
			{
				selectedIndex = 4;
				keyPressed(-6);
			}
		}
		// The bottom-left area acts as the left soft key for the current selection, and the
		// bottom-right area sends the secondary command (Exit or Back).
		if (x > 0 && x < 100 && y > 320 && y < 400)
		{
			keyPressed(-6);

		}

		if (x > 180 && x < 240 && y > 320 && y < 400)
		{
			keyPressed(-7);
		}
	}	
	/**
	 * Keys are ignored while stopped is set, which is after hideNotify. For every key, both the
	 * game-action switch and the raw soft-key switch run.
	 */
	public final void keyPressed( final int key )
	{ 
		if( !stopped )
		{
			switch( getGameAction( key ) )
			{
			case Canvas.FIRE:
			case 103:
				if( listener != null ) listener.commandAction( List.SELECT_COMMAND, this );
				break;
			case Canvas.UP:
			case Canvas.KEY_NUM2:					
				if( itemCount > 0 )
				{
					// Wraps upward. Java's % keeps the sign, so itemCount is added before the
					// second %. Example with 5 items and selection 0: -1 % 5 is -1, plus 5 is 4,
					// which is the last row.
					selectedIndex = (byte)( ( ( ( selectedIndex - 1 ) % itemCount ) + itemCount ) % itemCount );
					clampWindow();
					if( itemCount > 1 ) 
					{						
						resetAnimation();
					}	
				}
				break;
			case Canvas.DOWN:
			case Canvas.KEY_NUM8:
				if( itemCount > 0 )
				{
					// Wraps downward; with 5 items, row 4 becomes row 0.
					selectedIndex = (byte)( ( selectedIndex + 1 ) % itemCount );
					clampWindow();
					if( itemCount > 1 ) 
					{
						resetAnimation();
					}
				}
				break;		
			}

			// soft keys: -7 right, -6 left
			switch( key )
			{
			case -7:
				if( secondaryCommand != null && listener != null )
				{
					listener.commandAction( secondaryCommand, this );																
				}
				break;

			case -6:
				if( primaryCommand != null && listener != null ){
					listener.commandAction( primaryCommand, this );																
				}	
				break;		
			}		

		}
		
	}		

	/**
	 * Sizes are fixed for a 240x400 screen: rowGap is 400/12 = 33 and listTop is 400/5 = 80.
	 * visibleRows divides the 320 pixels below listTop by one row height, so a 20-pixel font gives
	 * 320/53 = 6 rows.
	 */
	public MenuScreen(String title, CheckNMate midlet,Image b)
	{	
		
		this.background = null;
		screenWidth = 240;
		screenHeight = 400;
		rowGap = screenHeight / 12;
		listTop =  screenHeight / 5;
		maxItems = 20;
		animTarget = 50;
	    backgroundAnchor = Graphics.TOP | Graphics.LEFT;
		labels = new String[maxItems];
		icons = new Image[maxItems];
		selectedIcons = new Image[maxItems];
		itemCount = 0;
		selectedIndex = 0;
		listTop=screenHeight/5;
		firstVisible = 0;
		lastVisible = 0;
		font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
		fontHeight = font.getHeight();
		visibleRows = (byte)( ( screenHeight - listTop ) / ( fontHeight + rowGap ) );
		selectImage = null;
		exitImage = null;
		backImage = null;
		upArrow = null;
		downArrow = null;
		menu1Image = null;
		menu2Image = null;
		menu3Image = null;
		running = false;
		animating = true;
		this.title = title;
		this.midlet = midlet;
		backX = 218;
		backY = 390;
		selectX = 11;
		selectY = 390;
		exitX = 215;
		exitY = 390;
		setFullScreenMode( true );
	}

	/**
	 * Stops tune 1 when the menu appears, then reloads any image that hideNotify dropped. The
	 * first call starts the animation thread; later calls wake it from the wait it entered while
	 * running was false.
	 */
	public final void showNotify()
	{        
		System.out.println("menu shownotify");
		midlet.stopSound( 1 );
		try
		{
			if( background == null ) 
			{				
				background = Image.createImage( "/menu_bg.jpg" );
			}
			
			if( selectImage == null ) 
			{
				selectImage = Image.createImage( "/Select.png" );
			}
			if( exitImage == null ) 
			{								
				exitImage = Image.createImage( "/Exit.png" );
			}

			if( backImage == null ) 
			{
				backImage  = Image.createImage("/Back.png");
			}
			if( menu1Image == null ) 
			{
				menu1Image  = Image.createImage("/menu/1.png");
			}
			if( menu2Image == null ) 
			{
				menu2Image  = Image.createImage("/menu/2.png");
			}
			if( menu3Image == null ) 
			{
				menu3Image  = Image.createImage("/menu/3.png");
			}
			if( upArrow == null ) 
			{
				upArrow  = Image.createImage("/Up_arrow.png");
			}
			if( downArrow == null ) 
			{
				downArrow  = Image.createImage("/Down_arrow.png");
			}
		}
		catch( IOException ioe ) { ioe.printStackTrace(); }
		stopped = false;
		animating = true;
		running = true;
		if( animThread == null && running )
		{
			animThread = new Thread(this);
			animThread.start();
		}
		else
		try
		{
			synchronized( this )
			{
				this.notify();
			}
		}
		catch( Exception e ){}

	}	

	public final void hideNotify()
	{
		// set again as the current screen, the menu stays shown: keep it running
		if( isShown() ) return;
		// With running false, the thread waits at its next loop; with stopped set, keyPressed
		// ignores keys. The images stay released until showNotify reloads them.
		running = false;
		stopped = true;
		selectImage = null;
		exitImage = null;
		backImage = null;
		menu1Image = null;
		menu2Image = null;
		menu3Image = null;
		background = null;
		upArrow = null;
		downArrow = null;
		System.gc();
	}


	/**
	 * Draws icons only, not labels, and the selected row uses its selected icon. Each row's y is
	 * listTop plus the row count from firstVisible times (fontHeight + rowGap), so with a 20-pixel
	 * font the third visible row is at 80 + 2*53 = 186. Any exception stops the rest of the
	 * drawing for that frame.
	 */
	public final void paint( Graphics g )
	{

		try {
			if (background != null) {
				g.drawImage(background, 0, 0, backgroundAnchor);
			}
			g.setFont(font);
			byte row = 0;
			for (int i = firstVisible; i <= lastVisible; i++) {
				if (selectedIndex == i) {
					g.drawImage(selectedIcons[i], screenWidth / 2, listTop + row
							* (fontHeight + rowGap), Graphics.HCENTER
							| Graphics.TOP);
				} else {
					g.setColor(255, 255, 255);
					g.drawImage(icons[i], screenWidth / 2, listTop + row
							* (fontHeight + rowGap), Graphics.HCENTER
							| Graphics.TOP);
				}

				row++;
			}

			if (primaryCommand != null) {
				// The soft-key images are chosen by command label: a Select primary is drawn at
				// the bottom left, and Exit or Back at the bottom right.
				if (primaryCommand.getLabel() == "Select") {
					g.drawImage(selectImage, selectX, selectY, Graphics.BOTTOM | Graphics.LEFT);
				}
			}
			if (secondaryCommand != null) {

				try {

					if (secondaryCommand.getLabel() == "Exit") {
						g.drawImage(exitImage, exitX, exitY, Graphics.BOTTOM | Graphics.RIGHT);
						System.out.println("");
					} else if (secondaryCommand.getLabel() == "Back") {
						g.drawImage(backImage, backX, backY, Graphics.BOTTOM | Graphics.RIGHT);
					}
				}
				catch (Exception e) {

				}

			}
		}
		catch (Exception ex) {
		}
	}	

	/**
	 * Clears whichever slot holds this command. For a command in neither slot, only the platform
	 * call runs, and its exceptions are swallowed.
	 */
	public final void removeCommand( Command cmd )
	{
		try{
			super.removeCommand( cmd );
		}
		catch( Exception e ){}
		if( cmd == primaryCommand )
		{
			primaryCommand = null;
			return;
		}
		if( cmd == secondaryCommand )
		{
			secondaryCommand = null;
			return;
		}
	}	

	/**
	 * Files BACK, CANCEL and EXIT commands as secondary and any other type as primary, replacing
	 * the command already there. The command is not passed to the platform, so it only appears
	 * through paint and keyPressed.
	 */
	public final void addCommand( Command cmd )
	{        
		final int type = cmd.getCommandType();

		if( type == Command.BACK || type == Command.CANCEL || type == Command.EXIT ) 
		{
			secondaryCommand = cmd;
			return;
		}
		primaryCommand = cmd;
	}
	
	public final void setCommandListener( CommandListener listener ){

		this.listener = listener ;

	}

	/**
	 * Loads the normal icon from "/menu" + image and the selected icon from "/menu/select" +
	 * image, so image must begin with "/". A failed load leaves that icon null. Adding more than
	 * maxItems (20) items throws ArrayIndexOutOfBoundsException. The window grows by one row while
	 * it has fewer than visibleRows rows.
	 */
	public final void addItem( String label, String image )
	{
		System.out.println("in menu aapend)(=====00000000000====== label= "+label);
		labels[itemCount] = label;
		try
		{
			icons[itemCount] = Image.createImage( "/menu" + image );
			selectedIcons[itemCount] = Image.createImage( "/menu/select" + image);
		}
		catch( Exception e ){}
		itemCount++;

		if( lastVisible - firstVisible < visibleRows - 1 && lastVisible < itemCount - 1 )
		{
			lastVisible++;
		}
	}
	
	public final int getSelectedIndex(){
		System.out.println("get selected index");
		  return selectedIndex;
	}	

	/**
	 * Shifts later entries down one slot and lowers the count. It then moves the selection back if
	 * it pointed past the end and re-clamps the window. An empty list is left unchanged.
	 */
	public final void removeItem( int index )
	{
		if( itemCount > 0 )
		{
			for( int i=index; i<itemCount; i++ )
			{
				labels[i] = labels[i+1];
				icons[i] = icons[i+1];
				selectedIcons[i] = selectedIcons[i+1];
			}
			labels[itemCount] = null;
			itemCount--;

			// if we removed the last selected item, we need to update the selection
			if( selectedIndex >= itemCount && selectedIndex != 0 && lastVisible == selectedIndex )
			{
				selectedIndex--;
			}

			clampWindow();
			repaint();
		}
	}
	
	/**
	 * Loops while this thread is still animThread. When running is false it waits until showNotify
	 * calls notify. Otherwise it ticks about every millisecond, adding 2 to animOffset and
	 * repainting until animTarget is reached.
	 */
	public final void run()
	{                
		Thread currentThread = Thread.currentThread();
		while( currentThread == animThread )
		{
			if( !running )
				try
				{           
					synchronized( this )
					{
						this.wait();
					}
				}
				catch( Exception e ){}
			else
			try
			{                
				synchronized( this )
				{
					this.wait( 1 );
				}
				if( animating )
				{
					animOffset+=2;
					if( animOffset >= animTarget ) animating = false;
					repaint();
				}
			}
			catch( Exception e ){}
		}
	}
	
	/**
	 * Restarts the animation from 0, and the running thread picks it up on its next tick.
	 */
	public final void resetAnimation()
	{
		animOffset = 0;
		animating = true;
	}    
}
