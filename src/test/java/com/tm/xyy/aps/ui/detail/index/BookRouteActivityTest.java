/*
 * Tests the booking screen after clickRoute has stored a route and its first price type. It covers
 * the shown unit prices and total, the day dialog fed by the stub's day prices, the order of field
 * checks on submit, and the order the stub receives. Typing goes through the EditText's Editable,
 * so watchers and input filters run as they would for a user.
 */
package com.tm.xyy.aps.ui.detail.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tm.xyy.aps.AppTestBase;
import com.tm.xyy.aps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BookRouteActivityTest extends AppTestBase {

	private BookRouteActivity open(int route) throws Exception {
		clickRoute(route);
		return Robolectric.buildActivity(BookRouteActivity.class).setup().get();
	}

	private String text(BookRouteActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Inserting at the end appends to what the field holds, so typing "234" into a field holding
	 * "1" tries to make "1234".
	 */
	private void type(BookRouteActivity activity, int id, String text) {
		EditText field = activity.findViewById(id);
		field.setSelection(field.length());
		field.getText().insert(field.length(), text);
	}

	@Test
	public void booksARouteOnAChosenDay() throws Exception {
		BookRouteActivity activity = open(0);
		// Route 0's first price type costs 100 per adult and 50 per child.
		assertEquals("费用单价：成人价 100 元、儿童价50 元", text(activity, R.id.book_single_price));
		type(activity, R.id.route_peple_adult, "2");
		type(activity, R.id.route_peple_child, "1");
		// Two adults at 100 plus one child at 50 gives 250, shown as a double.
		assertEquals("250.0", text(activity, R.id.book_total_price));
		type(activity, R.id.route_peple_child, "234");
		// The field keeps at most three characters, so "1" plus "234" ends as "123".
		assertEquals("123", text(activity, R.id.route_peple_child));

		activity.findViewById(R.id.book_day_change).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Two rows, one per day the stub lists for this price type.
		assertEquals(2, dialog.getListView().getCount());
		assertEquals("2027-01-17    成人价120元    儿童价60元", dialog.getListView().getItemAtPosition(1));
		// Picks the second row and then confirms it; the chosen day's date fills book_day.
		dialog.getListView().performItemClick(null, 1, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> !text(activity, R.id.book_day).isEmpty());
		assertEquals("2027-01-17", text(activity, R.id.book_day));

		// No email is typed and the order still goes through, so an empty email passes the checks.
		type(activity, R.id.book_name, "张三");
		type(activity, R.id.book_phone, "13800138000");
		submit(activity);
		// Success shows as the screen finishing; the stub accepted the order because the adult
		// count is at least one and the date is one of the price type's days.
		await(activity::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, stub.orders().size());
		assertEquals("2", stub.orders().get(0).get("adultNum").getAsString());
		// 11 is the ids of the first price type, the one clickRoute stored.
		assertEquals("11", stub.orders().get(0).get("priceTypeId").getAsString());
	}

	/** Taps the layout's submit button, the last view of the screen. */
	private void submit(BookRouteActivity activity) {
		// Relies on the layout placing the submit button last in its root view; reordering the
		// layout breaks this lookup.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		screen.getChildAt(screen.getChildCount() - 1).performClick();
	}

	private void assertSubmitMarks(BookRouteActivity activity, int id, String error) {
		submit(activity);
		TextView marked = activity.findViewById(id);
		// String.valueOf turns a missing error into "null", so the assertion message stays
		// readable.
		assertEquals(error, String.valueOf(marked.getError()));
		// Clearing the mark keeps the next check from seeing a stale error on this field.
		marked.setError(null);
	}

	@Test
	public void submitStopsAtTheFirstFieldInError() throws Exception {
		BookRouteActivity activity = open(0);
		// Each step fills only the field just marked, so the next submit must stop at the next
		// check: day, adults, name, phone, phone format, then email format.
		assertSubmitMarks(activity, R.id.book_day_change, "请选择出发日期");
		((TextView) activity.findViewById(R.id.book_day)).setText("2027-01-10");
		assertSubmitMarks(activity, R.id.route_peple_adult, "请输入成人数");
		type(activity, R.id.route_peple_adult, "1");
		assertSubmitMarks(activity, R.id.book_name, "请输入姓名");
		type(activity, R.id.book_name, "张三");
		assertSubmitMarks(activity, R.id.book_phone, "请输入手机号码");
		type(activity, R.id.book_phone, "12345");
		assertSubmitMarks(activity, R.id.book_phone, "手机号码格式不正确");
		((TextView) activity.findViewById(R.id.book_phone)).setText("13800138000");
		type(activity, R.id.book_email, "a@");
		assertSubmitMarks(activity, R.id.book_email, "邮箱格式不正确");
		// No submit passed every check, so the stub saw no order.
		assertTrue(stub.orders().isEmpty());
	}

	@Test
	public void aRouteWithNoChildPriceNorDatesHidesTheChildFieldsAndPicksNoDay() throws Exception {
		BookRouteActivity activity = open(1);
		// Route 1's first price type has no child price, so only the adult price is shown.
		assertEquals("费用单价：成人价 300 元", text(activity, R.id.book_single_price));
		assertEquals(View.GONE, activity.findViewById(R.id.route_peple_child).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.child).getVisibility());

		activity.findViewById(R.id.book_day_change).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Confirming the dialog when there is no day to pick leaves book_day empty.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(activity, R.id.book_day));
	}
}
