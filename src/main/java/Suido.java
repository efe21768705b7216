/*
 * Shows a small Swing form that turns a category code and a usage amount into a two-part tiered
 * charge, reading every price and label from the "suido" resource bundle. Pressing Enter in either
 * text field runs calc, which walks two segment tables, multiplies each slice of usage by its
 * bundle price, adds a base charge, applies a 5% surcharge and writes the total with its breakdown
 * into the result label.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Suido extends JFrame {
	private static ResourceBundle rc = ResourceBundle.getBundle("suido");
	private JTextField yobikeiField, shiyouField;
	private JLabel resultLabel;
	/**
	 * Upper bounds of the first charge's segments; index i pairs with key "juryo.<category>.<i>",
	 * and Integer.MAX_VALUE leaves the last segment open-ended.
	 */
	private int[] jo_segments	= { 20, 40, 60, 200, 400, 2000, Integer.MAX_VALUE };
	/**
	 * Upper bounds for the second charge, priced by keys "gesui.<i>" that do not depend on the
	 * category.
	 */
	private int[] ge_segments	= { 16, 40, 60, 100, 200, 400, 1000, 2000, Integer.MAX_VALUE };
	
	private void calc() {
		try {
			String yobikei	= yobikeiField.getText();
			int shiyou		= Integer.parseInt(shiyouField.getText());
			// tiered rate: each segment up to its upper limit uses its own unit price
			int juryo		= 0;
			int prevLimit	= 0;
			// Example: usage 50 fills 0–20 at price 0 and 20–40 at price 1, then 50 < 60 charges
			// 10 units at price 2 and stops. Usage exactly 20 is not below 20, so all 20 go to
			// price 0.
			for (int i = 0; i < jo_segments.length; i++) {
				if (shiyou < jo_segments[i]) {
					juryo += (shiyou - prevLimit) *
						Integer.parseInt(rc.getString("juryo." + yobikei + "." + i));
					break;
				} else {
					juryo += (jo_segments[i] - prevLimit) *
						Integer.parseInt(rc.getString("juryo." + yobikei + "." + i));
					prevLimit = jo_segments[i];
				}
			}
			// base charge plus usage charge, then plus 5%
			juryo = (Integer.parseInt(
				rc.getString("kihon." + yobikeiField.getText())) + juryo) * 105 / 100;
			// Same tiered walk as above, reusing prevLimit after it is reset to zero.
			int gesui		= 0;
			prevLimit		= 0;
			for (int i = 0; i < ge_segments.length; i++) {
				if (shiyou < ge_segments[i]) {
					gesui += (shiyou - prevLimit) *
						Integer.parseInt(rc.getString("gesui." + i));
					break;
				} else {
					gesui += (ge_segments[i] - prevLimit) *
						Integer.parseInt(rc.getString("gesui." + i));
					prevLimit = ge_segments[i];
				}
			}
			// Integer arithmetic truncates the surcharge, e.g. 1234 * 105 / 100 = 1295.
			gesui = (Integer.parseInt(rc.getString("gesui")) + gesui) * 105 / 100;
			resultLabel.setText("" + (juryo + gesui) + " (" + juryo + " + " + gesui + ")");
		} catch (Exception e) {
			// A non-numeric usage or a missing bundle key lands here, and the result label keeps
			// its previous text.
			e.printStackTrace();
		}
	}
	
	public Suido() {
		super(rc.getString("window.title"));
		
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		// Labels take RELATIVE and fields REMAINDER, so each label and its field share one row.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(4, 4, 4, 4);
		
		getContentPane().setLayout(layout);
		
		JLabel label;
		label = new JLabel(rc.getString("label.yobikei"), SwingConstants.RIGHT);
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(label, gbc);
		getContentPane().add(label);
		yobikeiField = new JTextField(rc.getString("default.yobikei"));
		yobikeiField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				calc();
			}
		});
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(yobikeiField, gbc);
		getContentPane().add(yobikeiField);
		
		label = new JLabel(rc.getString("label.shiyou"), SwingConstants.RIGHT);
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(label, gbc);
		getContentPane().add(label);
		// Starts empty, so Enter before a usage is typed fails parsing inside calc.
		shiyouField = new JTextField(20);
		shiyouField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				calc();
			}
		});
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(shiyouField, gbc);
		getContentPane().add(shiyouField);
		
		label = new JLabel(rc.getString("label.kei"), SwingConstants.RIGHT);
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(label, gbc);
		getContentPane().add(label);
		resultLabel = new JLabel();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(resultLabel, gbc);
		getContentPane().add(resultLabel);
		
		addWindowListener(new WindowClosingHandler(this));
		
		// Sizes the frame to its components' preferred sizes before showing it.
		pack();
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new Suido();
	}
}
