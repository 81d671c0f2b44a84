// Shows the contact form in a dialog, validates it on OK and prints the saved record.
// Run from the repository root after the build:
//   jshell --class-path 001_com/target/classes examples/contact-form.jsh
import com.jp.comp.ContactFormPanel;
import dev.entities.ContactRecord;
import javax.swing.JOptionPane;

ContactFormPanel panel = new ContactFormPanel();
int answer;
do {
	answer = JOptionPane.showConfirmDialog(null, panel, "Contact", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
} while (answer == JOptionPane.OK_OPTION && !panel.validateForm());
if (answer == JOptionPane.OK_OPTION) {
	ContactRecord r = new ContactRecord();
	panel.saveToRecord(r);
	System.out.println("first name: " + r.getFirstName() + "\nlast name: " + r.getLastName()
		+ "\naddress: " + r.getAddress() + "\ncity: " + r.getCity() + "\nemail: " + r.getEmail()
		+ "\nphone: " + r.getPhone() + "\nfax: " + r.getFax() + "\nalt phone: " + r.getAltPhone()
		+ "\nzip: " + r.getZip() + "\nstate: " + r.getState() + "\ncountry: " + r.getCountry());
} else {
	System.out.println("cancelled");
}
/exit
