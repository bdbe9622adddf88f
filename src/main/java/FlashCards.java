import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * All state is static and shared by every instance. This frame is also the listener for every
 * button.
 */
public class FlashCards extends JFrame implements ActionListener{
	// time this file was created in epoch time.
	private static long timeCreated = 0;
	// time this file was last accessed.
	private static long timeLastAccessed = 0;
	// average probability (in percent) of not showing the items
	// that will trigger the add new item button.
	private static float newItemThreshold = 0;
	// number of entries in the database.
	private static int entries = 0;
	// each row is one card: 0 time added, 1 total guesses, 2 dictionary line number,
	// 3 traditional, 4 simplified, 5 pronunciation, 6 glosses,
	// then for each of the three items (7-10, 11-14, 15-18):
	// last time shown, times shown, times right, times wrong.
	private static String[][] cards = new String[1000][19];
	// set when a new item may be added.
	private static boolean newItemFlag = false;
	
	// integer of the current card in database
	private static int currentCard = 0;
	// integer of the current item in database
	private static int currentItem = 0;

	private static JLabel labelOne;
	private static JLabel labelTwo;
	private static JTextArea textThree;

	private static JLabel rightLabel;
	private static JLabel wrongLabel;
	private static JLabel probRightOrWrong;
	private static JButton showButton;
	private static JButton correctButton;
	private static JButton wrongButton;
	private static JButton newButton;
	private static JButton includeButton;
	private static JButton startButton;
	private static String insideOne = "Flashcards";
	private static String insideTwo = "This program relies on your honesty";
	private static String insideThree =	"when you click correct or wrong to guesses you make about the cards. If enough are correct you may add new cards. Click start to begin.";


	
	public static void main(String[] args){
		new FlashCards().setVisible(true); // create and show the window
	}
	
	/**
	 * Dispatches on the action command, which for these JButtons is their label text, so renaming
	 * a button changes the command it sends.
	 */
	public void actionPerformed(ActionEvent event){
		String buttonPressed = event.getActionCommand();
		
		long currTime = new Date().getTime()/1000; // Current time in epoch seconds
		// is run every time one of the buttons is pressed.
		if(buttonPressed.equals("Wrong")){ // Change the text array 
			// second number on line in text file is total number of guesses.
			cards[currentCard][1] = String.valueOf(Integer.parseInt(cards[currentCard][1]) + 1);
			// for each item: last time shown, total number times shown,
			// total number times guessed correct, total number times guessed wrong.
			cards[currentCard][7 + currentItem * 4] = String.valueOf(currTime);
			// Item i keeps its counters in columns 7+4i to 10+4i, so item 2 uses 15 to 18. Item 0
			// is shown in labelOne (column 4), item 1 in labelTwo (column 5) and item 2 in
			// textThree (column 6).
			cards[currentCard][8 + currentItem * 4] = String.valueOf(Integer.parseInt(cards[currentCard][8 + currentItem * 4]) + 1);
			cards[currentCard][10 + currentItem * 4] = String.valueOf(Integer.parseInt(cards[currentCard][10 + currentItem * 4]) + 1);
			// The wrong count stays at 4 or below, because at 5 the second factor of
			// calcProbability is 0 and above 5 it is negative. The check compares against the text
			// "5", so it only holds while stored counts start at 4 or below and rise by one.
			if(cards[currentCard][10 + currentItem * 4].equals("5")){
				cards[currentCard][10 + currentItem * 4] = "" + 4; // cap the wrong number at 4 and lower the right.
				if(Integer.parseInt(cards[currentCard][9 + currentItem * 4]) > 0){
					cards[currentCard][9 + currentItem * 4] = String.valueOf(Integer.parseInt(cards[currentCard][9 + currentItem * 4]) - 1);					
				}
			}
			// call function that gets next card.
			getCard();
		}else if(buttonPressed.equals("Correct")) { // Change the text array 
			cards[currentCard][1] = String.valueOf(Integer.parseInt(cards[currentCard][1]) + 1);
			cards[currentCard][7 + currentItem * 4] = String.valueOf(currTime);
			cards[currentCard][8 + currentItem * 4] = String.valueOf(Integer.parseInt(cards[currentCard][8 + currentItem * 4]) + 1);
			cards[currentCard][9 + currentItem * 4] = String.valueOf(Integer.parseInt(cards[currentCard][9 + currentItem * 4]) + 1);
			// keep adding to the right count up to 5, then lower the wrong count instead.
			if(cards[currentCard][9 + currentItem * 4].equals("6")){
				cards[currentCard][9 + currentItem * 4] = "" + 5; // cap the right number at 5 and lower the wrong.
				if(Integer.parseInt(cards[currentCard][10 + currentItem * 4]) > 0){
					cards[currentCard][10 + currentItem * 4] = String.valueOf(Integer.parseInt(cards[currentCard][10 + currentItem * 4]) - 1);					
				}
			}
			// call function that gets next card.
			getCard();
		}else if(buttonPressed.equals("Show")) { // Say what the Correct answers are
			labelOne.setForeground(Color.BLACK);
			labelTwo.setForeground(Color.BLACK);
			textThree.setForeground(Color.BLACK);
		}else if(buttonPressed.equals("Start")) { // Startup program routine.
			// check and load the database 
			loadDatabase();
			// loadDatabase must run before getCard, which needs entries and the loaded rows.
			startButton.setVisible(false);
			showButton.setVisible(true);
			correctButton.setVisible(true);
			wrongButton.setVisible(true);
			getCard();
		}else if(buttonPressed.equals("New")){ // user wants to add a new card
			// Only Include stays visible, so the pending row at cards[entries] is either committed
			// or left unused.
			includeButton.setVisible(true);
			showButton.setVisible(false);
			correctButton.setVisible(false);
			wrongButton.setVisible(false);
			newCard();
			insideOne = cards[entries][4];
			insideTwo = cards[entries][5];
			insideThree = cards[entries][6];

			labelOne.setText(insideOne);
			labelTwo.setText(insideTwo);
			textThree.setText(insideThree);
			labelOne.setForeground(Color.BLACK);
			labelTwo.setForeground(Color.BLACK);
			textThree.setForeground(Color.BLACK);
		}else if(buttonPressed.equals("Include")){
			includeButton.setVisible(false);
			showButton.setVisible(true);
			correctButton.setVisible(true);
			wrongButton.setVisible(true);
			// Raising entries commits the row filled by newCard, so it can be drawn and is written
			// by saveDatabase.
			entries++;
			getCard();
			saveDatabase();
		}
	}
	
	public void getCard(){
		// pick cards until math.random is higher than the probability of not showing
		double lprob;
		// A drawn item is kept only when a fresh random number exceeds its skip chance. An item at
		// 0.853 survives about 15 draws in 100. Skip chances stay below 1, so the loop ends.
		// entries must be above 0: otherwise row 0 holds nulls and parseInt throws.
		do{
			long lcTime = (new Date().getTime()/1000); // Current time in epoch seconds
			currentCard = (int) Math.floor(Math.random() * entries);
			currentItem = (int) Math.floor(Math.random() * 3);
			// this call to calc probability is done every time; if math.random is not
			// higher than the probability of not showing the item the card changes.
			lprob = calcProbability(Integer.parseInt(cards[currentCard][10 + currentItem * 4]), Integer.parseInt(cards[currentCard][9 + currentItem * 4]), lcTime, Integer.parseInt(cards[currentCard][7 + currentItem *4]));
		}while(Math.random() <= lprob);
		// White text on the white panels hides all three fields. Only the asked item is made
		// black, and Show reveals the rest.
		labelOne.setForeground(Color.WHITE);
		labelTwo.setForeground(Color.WHITE);
		textThree.setForeground(Color.WHITE);
		if(currentItem == 0){
			labelOne.setForeground(Color.BLACK);
		}
		if(currentItem == 1){
			labelTwo.setForeground(Color.BLACK);
		}
		if(currentItem == 2){
			textThree.setForeground(Color.BLACK);
		}
		// insideOne, Two, Three are the strings that are displayed they're set equal to the correct information stored in the arrays.
		insideOne = cards[currentCard][4];
		insideTwo = cards[currentCard][5];
		insideThree = cards[currentCard][6];
	
		labelOne.setText(insideOne);
		labelTwo.setText(insideTwo);
		textThree.setText(insideThree);
		int lright = Integer.parseInt(cards[currentCard][9 + currentItem * 4]);
		int lwrong = Integer.parseInt(cards[currentCard][10 + currentItem * 4]);
		rightLabel.setText(String.valueOf(lright));
		wrongLabel.setText(String.valueOf(lwrong));
		probRightOrWrong.setText(" Probability Not Shown: " + lprob);
		newButton.setVisible(false);
		if(shouldNewItembeAdded()==true){
			newButton.setVisible(true);
		}
	}
	
	/**
	 * Shows New when the mean skip chance over all 3 * entries items, in percent, reaches
	 * newItemThreshold. Two cards whose six items sum to 4.2 give 70. With entries 0 the division
	 * is 0.0 / 0, which is NaN, so the comparison fails and false is returned.
	 */
	public boolean shouldNewItembeAdded(){
		double totalAll = 0;
		double lProb = 0;
		long currTime = new Date().getTime()/1000; // Current time in epoch seconds
		newItemFlag = false;
		for(int i = 0; i < entries; i++){
			// calling calcProbability function with appropriate numbers for each cell.
			lProb += calcProbability(Integer.parseInt(cards[i][10]), Integer.parseInt(cards[i][9]),
			currTime, Integer.parseInt(cards[i][7]));
			lProb += calcProbability(Integer.parseInt(cards[i][14]), Integer.parseInt(cards[i][13]),
			currTime, Integer.parseInt(cards[i][11]));
			lProb += calcProbability(Integer.parseInt(cards[i][18]), Integer.parseInt(cards[i][17]),
			currTime, Integer.parseInt(cards[i][15]));
		}
		// total probability times hundred percent divided by entries multiplied by items
		totalAll = (lProb * 100 /(entries * 3));
		if(totalAll >= newItemThreshold){
			newItemFlag = true;
		}
		return newItemFlag;
	}
	
	/**
	 * Returns the chance that a drawn item is skipped. It is 0 when right is 0, so new items are
	 * always kept. The time term rises in whole steps of 1036800 seconds (twelve days) because the
	 * long division truncates. At five steps, e^5 exceeds 148, the term turns negative and the
	 * clamp returns 0. Right 2, wrong 0, shown just now gives 0.865 * 0.993 * 0.993, about 0.853.
	 */
	public static double calcProbability(int wrong,  int right, long currTime, long lastTime) {
		double probability = 0;
		// Calculate the probability that the item should not be shown as the product of
		// (1 - e to the power of minus the times it was right),
		// (1 - e to the power of minus (5 - the times it was wrong)) and
		// (1 - e to the power of (five times the whole sixty-day periods since last shown) / 148).
		// The more often it was right the less often it is shown, the more often it was wrong
		// or the longer ago it was shown the more often it is shown.
		probability = (1-Math.pow(Math.E, -right)) * (1-Math.pow(Math.E, (-5 + wrong))) * (1-(Math.pow(Math.E, (5 * (currTime - lastTime)/5184000))/148));
		
		if(probability < 0){ // Probability can't be less than zero.
			probability = 0;
		}		
		return probability;
	}
	
	/**
	 * Overwrites entries.u8. The mark bytes go to the raw stream before the writer wraps it, so
	 * they come first, and loadDatabase drops the first character of line 1 for this reason.
	 * Buffered text reaches the file only at close, and PrintWriter does not throw on write
	 * errors.
	 */
	public static void saveDatabase(){
		 PrintWriter fh = null;
		 FileOutputStream ostream = null;
			// write the UTF-8 byte order mark first.
		try {
				ostream = new FileOutputStream("entries.u8");
				ostream.write(0xEF);
				ostream.write(0xBB);
				ostream.write(0xBF);
			} catch (IOException e) {
				System.out.println("IO Exception");
				System.exit(0);
			}
			try {
				fh = new PrintWriter (new BufferedWriter(new OutputStreamWriter(ostream, "UTF8")));
			} catch (UnsupportedEncodingException e) {
				 System.out.println("Unsupported Encoding Exception");
					System.exit(0);
			}

		fh.println(timeCreated);
		fh.println(timeLastAccessed);
		fh.println(newItemThreshold);
		fh.println(entries);

		// The layout must match loadDatabase: fields 0 to 4 separated by single spaces, field 5
		// inside [ ], field 6 between slashes, then fields 7 to 18 separated by spaces. Nothing
		// before the glosses may contain a space, '[' or '/', and the pronunciation may not
		// contain ']'.
		for(int a = 0; a < entries; a++){
			fh.print(cards[a][0] + " " + cards[a][1] + " ");
			fh.print(cards[a][2] + " " + cards[a][3] + " ");
			fh.print(cards[a][4] + " [" + cards[a][5] + "] ");
			fh.print("/" + cards[a][6] + "/ "+ cards[a][7] + " ");
			fh.print(cards[a][8] + " " + cards[a][9] + " ");
			fh.print(cards[a][10] + " " + cards[a][11] + " ");
			fh.print(cards[a][12] + " " + cards[a][13] + " ");
			fh.print(cards[a][14] + " " + cards[a][15] + " ");
			fh.print(cards[a][16] + " " + cards[a][17] + " ");
			fh.println(cards[a][18]);
		}
		fh.close();		
	}
	
	/**
	 * Exits if the file is missing. More than 1000 cards overflow the cards array.
	 */
	public static void loadDatabase(){
		 Scanner fs = null;
		 String l = "";
		 int temp = 0;
		 int temp2 = 0;
				try {
					fs = new Scanner (new FileInputStream("entries.u8"), "UTF8");
				} catch (FileNotFoundException e) {
					System.out.println("File not found or could not be opened");
					System.exit(0);
				}
						
				// the first line starts with the byte order mark.
				l = fs.nextLine();
				// Scanner decodes the byte order mark as one leading character.
				timeCreated = Long.parseLong(l.substring(1,l.length()));

				l = fs.nextLine();
				timeLastAccessed = Long.parseLong(l);

				l = fs.nextLine();
				newItemThreshold = Float.parseFloat(l);

				l = fs.nextLine();
				entries = Integer.parseInt(l);
			for(int a = 0; a < entries; a++){

				
					l = fs.nextLine();
					// fields are separated by spaces, the pronunciation is in brackets
					// and the glosses are enclosed by the first and the last slash.
					int num1 = l.indexOf(" ");
					cards[a][0] = l.substring(0,num1);
					num1 = 1 + num1;
					int num2 = l.indexOf(" ", num1);
					cards[a][1] = l.substring(num1,num2);
					// num2 starts at the space after field 1. Each pass takes text up to the next
					// space, and the space after field 4 precedes '['.
					for(int b = 2; b < 5; b++){
						num1 = num2;
						num2 = l.indexOf(" ", num1 + 1);
						cards[a][b] = l.substring(num1 + 1,num2);
					}
					num1 = l.indexOf("[");
					num2 = l.indexOf("]");
					cards[a][5] = l.substring(num1 + 1,num2);
					// Inner slashes stay inside field 6, because the glosses end at the last
					// slash.
					num1 = l.indexOf("/");
					temp2 = num1;
					// search for the last slash.
					do{
						num2 = l.indexOf("/", num1 + 1);
						if(num2 != -1){
							num1 = num2;
						}
					}while(num2 != -1);
					cards[a][6] = l.substring(temp2 + 1,num1);
					// temp2 points at the space after the last slash. Fields 7 to 17 each end at a
					// space, and field 18 takes the rest of the line.
					temp2 = num1 + 1;
					for(temp = 7; temp < 18; temp++){
						num1 = temp2;
						temp2 = l.indexOf(" ", num1 + 1);
						cards[a][temp] = l.substring(num1 + 1,temp2);
					}
					cards[a][18] = l.substring(temp2 + 1,l.length());
					
				}
		
			fs.close();
	}

	/**
	 * Grid rows fill in add order: panel, panel1, panel2, panel3, panel4. GridLayout ignores the
	 * BorderLayout.WEST constraints.
	 */
	public FlashCards(){
		super("FlashCards"); // call the JFrame constructor
			// window listener saving the database when the window is closed
		addWindowListener(
			new WindowAdapter(){
				public void windowClosing(WindowEvent event){
					// Before Start, entries is still 0, so closing then does not write an empty
					// database over entries.u8.
					if(entries != 0){
						saveDatabase();
					}
					System.exit(0);
				}
			}
		); // call addWindowListener
		
		setSize(1000, 1000);
		setLayout(new GridLayout(5,1));
		// panel to hold the first item.
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setLayout(new BorderLayout());
		add(panel,BorderLayout.WEST);
		// panel to hold the second item.
		JPanel panel1 = new JPanel();
		panel1.setBackground(Color.WHITE);
		panel1.setLayout(new BorderLayout());
		add(panel1,BorderLayout.WEST);
		// panel to hold the text area.
		JPanel panel2 = new JPanel();
		panel2.setBackground(Color.WHITE);
		panel2.setLayout(new BorderLayout());
		add(panel2,BorderLayout.WEST);
		// panel to hold the buttons.
		JPanel panel3 = new JPanel();
		add(panel3);

		
		labelOne = new JLabel(insideOne);
		Font fontOne = labelOne.getFont();
		labelOne.setFont(new Font(fontOne.getFontName(), fontOne.getStyle(), 120));
		panel.add(labelOne);
		labelTwo = new JLabel(insideTwo);
		Font fontTwo = labelTwo.getFont();
		labelTwo.setFont(new Font(fontTwo.getFontName(), fontTwo.getStyle(), 20));
		panel1.add(labelTwo);
		textThree = new JTextArea(insideThree, 5, 20);
		Font fontThree = textThree.getFont();
		textThree.setFont(new Font(fontThree.getFontName(), fontThree.getStyle(), 20));
		textThree.setLineWrap(true);
		textThree.setWrapStyleWord(true);
		
		textThree.setEditable(false);
		textThree.setBackground(Color.WHITE);
		panel2.add(textThree);
		
		panel3.setBackground(Color.WHITE);
		panel3.setLayout(new FlowLayout());		

		showButton = new JButton("Show");
		showButton.addActionListener(this);
		panel3.add(showButton);
		showButton.setVisible(false);
		correctButton = new JButton("Correct");
		correctButton.addActionListener(this);
		panel3.add(correctButton);
		correctButton.setVisible(false);
		wrongButton = new JButton("Wrong");
		wrongButton.addActionListener(this);
		panel3.add(wrongButton);
		wrongButton.setVisible(false);
		newButton = new JButton("New");
		newButton.addActionListener(this);
		panel3.add(newButton);
		newButton.setVisible(false);
		includeButton = new JButton("Include");
		includeButton.addActionListener(this);
		panel3.add(includeButton);
		includeButton.setVisible(false);
		startButton = new JButton("Start");
		startButton.addActionListener(this);
		panel3.add(startButton);
		JPanel panel4 = new JPanel();
		panel4.setBackground(Color.WHITE);
		panel4.setLayout(new FlowLayout());
		// Set the right and wrong icon labels.
		ImageIcon iconRight = new ImageIcon("right.gif");
		ImageIcon iconWrong = new ImageIcon("wrong.gif");
		rightLabel = new JLabel(iconRight);
		wrongLabel = new JLabel(iconWrong);
		rightLabel.setVisible(true);
		wrongLabel.setVisible(true);
		// label that displays the probability of not showing the item.
		probRightOrWrong = new JLabel("Use a paint program or a pen and paper to write your guesses for the other two items then click show.");
		panel4.add(rightLabel);
		panel4.add(wrongLabel);
		panel4.add(probRightOrWrong);
		add(panel4,BorderLayout.WEST);

	}
	/**
	 * Fills row entries, one past the last card, from a random dictionary line. With 1000 cards,
	 * this index is out of bounds.
	 */
	public void newCard(){
		 Scanner fs = null;
		 long time = 0;
		 int numEntries = 0;
		 int numRandom = 0;
		 int temp = 0;
		 int temp2 = 0;
		 String l = "";
		try {
					fs = new Scanner (new FileInputStream("cedict_ts.u8"), "UTF8");
				} catch (FileNotFoundException e) {
					System.out.println("File not found or could not be opened");
					System.exit(0);
				}		
		// The count after "#! entries=" is read from character 11 to the end of the line.
		for(temp = 1; temp <= 30; temp++){ // read header information.
			l = fs.nextLine();
			if(l.indexOf("#! entries") == 0){
				numEntries = Integer.parseInt(l.substring(11));
			}
			if(l.indexOf("#! time") == 0){				
				time = Long.parseLong(l.substring(8,18));
			}
		}

		time = (new Date().getTime()/1000); // Current time in epoch seconds

		numRandom = (int) Math.floor(Math.random() * numEntries);
		// With numRandom 5, this reads 6 more lines, leaving l as line 36 of the file.
		for(temp = 1; temp <= (numRandom + 1); temp++){
			l = fs.nextLine();
		}

		cards[entries][0] = String.valueOf(time);
		cards[entries][1] = "0"; // Total number of guesses
		cards[entries][2] = String.valueOf(numRandom);

		/*Each line of cedict is as follows. Traditional characters 
		then a space then simplified characters then the pronunciation in brackets 
		then the glosses/translations enclosed in slashes.*/		

		
		temp = l.indexOf(" ");
		// For "A B [c d] /e/f/", column 3 gets "A", column 4 "B", column 5 "c d" and column 6
		// "e/f".
		cards[entries][3] = l.substring(0,temp);
		// Simplified
		temp2 = l.indexOf(" ", temp + 1);
		cards[entries][4] = l.substring(temp + 1,temp2);
		// pronunciation
		temp = l.indexOf("]", temp2 + 1);
		cards[entries][5] = l.substring(temp2 + 2,temp);
		
		// glosses without the enclosing slashes.
		// Skips "] /" and drops the final character, so the line must end in '/' with nothing
		// after it.
		cards[entries][6] = l.substring(temp + 3,(l.length() - 1));
		// Every item starts with right 0, so its skip chance is 0 and it is always kept when
		// drawn.
		cards[entries][7] = String.valueOf(time);
		cards[entries][8] = "0"; // Total number that item showed.
		cards[entries][9] = "0"; // Number of times right
		cards[entries][10] = "0"; // Number of times wrong
		cards[entries][11] = String.valueOf(time);
		cards[entries][12] = "0"; // Total number that item showed.
		cards[entries][13] = "0"; // Number of times right
		cards[entries][14] = "0"; // Number of times wrong
		cards[entries][15] = String.valueOf(time);
		cards[entries][16] = "0"; // Total number that item showed.
		cards[entries][17] = "0"; // Number of times right
		cards[entries][18] = "0"; // Number of times wrong
		fs.close(); // Close the scanner
	} // End of the newCard method.
	
	// input is seconds since the 1970 epoch.
	public static void convertStamptoDate(long inputTime){
		int leapDays = 0; // number of leap days before the current day
		int isLeapDay = 0;
		String month = "";
		
		System.out.println(inputTime);
		long periods400 = inputTime / 12622780800L; // number of whole four hundred year periods since 1970
		long remainder = inputTime - (periods400 * 12622780800L);
		long baseYear = periods400 * 400 + 1970;
		long days = remainder / 86400;
		long scraps = (remainder - (days * 86400));
		int hours = (int) scraps / 3600;
		long scraps2 = (scraps - (hours * 3600));
		int minutes = (int) scraps2 / 60;
		long sec = (scraps2 - (minutes * 60));
		
		// count the leap days in the four hundred year period, the century years
		// without a leap day break the four year pattern.
		if(days >= 789 && days <= 47540){
			// Day 789 is 1972-02-29, and leap days recur every 1461 days. The fixed ranges step
			// over 2100, 2200 and 2300, which have no Feb 29; for example, 47541 is 2100-03-01.
			leapDays = ((int) days - 789) / 1461 + 1;
			if(days == (leapDays - 1) * 1461 + 789){
				isLeapDay = 1;
			}
		}
		else if (days >= 47541 && days <= 49000)
		{
			leapDays = 32;
		}
		else if (days >= 49001 && days <= 84064)
		{
			leapDays = ((int) days - 49001) / 1461 + 33;
			if(days == (leapDays - 33) * 1461 + 49001){
				isLeapDay = 1;
			}
		}
		else if (days >= 84065 && days <= 85524)
		{
			leapDays = 56;
		}
		else if (days >= 85525 && days <= 120588)
		{
			leapDays = ((int) days - 85525) / 1461 + 57;
			if(days == (leapDays - 57) * 1461 + 85525){
				isLeapDay = 1;
			}
		}
		else if (days >= 120589 && days <= 122048)
		{
			leapDays = 80;
		}
		else if (days >= 122049 && days <= 146097)
		{
			leapDays = ((int) days - 122049) / 1461 + 81;
			if(days == (leapDays - 81) * 1461 + 122049){
				isLeapDay = 1;
			}
		}
		
			// day number without the leap days, counted from one.
			long dayNumber = days + 1 - leapDays;
			// Days 0 gives dayNumber 1, dom 1, Jan 1 1970. Days 789 gives dayNumber 789, lyears 2,
			// dom 59, then isLeapDay turns it into Feb 29 1972.
			int lyears = (int) (dayNumber - 1) / 365;
			long year = baseYear + lyears;
			int dom = (int) dayNumber - lyears * 365;

			if(dom <= 31){ // if it is between one and thirty one it's January 1-31.
				month = "Jan";
			}
			else if(dom <= 59)
			{month = "Feb";dom = dom - 31;}
			else if(dom <= 90)
			{month = "Mar";dom = dom - 59;}
			else if(dom <= 120)
			{month = "Apr";dom = dom - 90;}
			else if(dom <= 151)
			{month = "May";dom = dom - 120;}
			else if(dom <= 181)
			{month = "Jun";dom = dom - 151;}	
			else if(dom <= 212)
			{month = "Jul";dom = dom - 181;}
			else if(dom <= 243)
			{month = "Aug";dom = dom - 212;}
			else if(dom <= 273)
			{month = "Sep";dom = dom - 243;}
			else if(dom <= 304)
			{month = "Oct";dom = dom - 273;}
			else if(dom <= 334)
			{month = "Nov";dom = dom - 304;}				
			else if(dom <= 365)
			{month = "Dec";dom = dom - 334;}
			if(isLeapDay == 1){
				month = "Feb";dom = 29;
			}	
			// make hours, minutes and seconds two digits.
			DecimalFormat formatter = new DecimalFormat("00");
			System.out.println(year + "-" + month + "-" + dom + " " + formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(sec));
	}
	
}
