// The caller's part of memocard, run against a server given as BASE (such as the stand-in of stubs/api.py):
// java -cp "target/classes:target/dependency/*" example/Example.java LAT LNG [BASE]
import com.dorvovel.memocard.controller.MemoCardService;
import com.dorvovel.memocard.models.MemoCard;

/**
 * An optional third argument replaces the base of both service URLs, and each path is appended to
 * it exactly as given.
 */
public class Example {
	public static void main(String[] args)
	{
		if(args.length > 2)
		{
			com.dorvovel.memocard.api.Google.Settings.url = args[2] + "/maps/api/geocode/json";
			com.dorvovel.memocard.api.Yelp.Settings.url = args[2] + "/v2/search";
		}
		MemoCard card = new MemoCardService().createMemoCardByLaLt(Double.parseDouble(args[0]), Double.parseDouble(args[1]));
		// The tests get a null card at 0,0, and in that case nothing is printed.
		if(card != null)
		{
			card.toStringShow();
			System.out.println();
		}
	}
}
