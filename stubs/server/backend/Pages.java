package backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paging of the lists the app loads a page at a time (pages count from 1).
 */
final class Pages {

    /** One page: {listKey: the items of page number page, pagerKey: its pager}. */
    static JSONObject page(List<JSONObject> items, String page, int size, String listKey, String pagerKey) throws Exception {
        return new JSONObject().put(listKey, slice(items, page, size)).put(pagerKey, pager(items, page, size));
    }

    /** The items of page number page (a bad or missing number is page 1). */
    private static JSONArray slice(List<JSONObject> items, String page, int size) {
        int from = (number(page) - 1) * size;
        JSONArray slice = new JSONArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            slice.put(items.get(i));
        }
        return slice;
    }

    /** {hasNextPage "true"/"false", nextPage, pageNo, totalCount} of page number page. */
    private static JSONObject pager(List<JSONObject> items, String page, int size) throws Exception {
        int number = number(page);
        return new JSONObject().put("hasNextPage", String.valueOf(number * size < items.size()))
                .put("nextPage", String.valueOf(number + 1)).put("pageNo", String.valueOf(number))
                .put("totalCount", items.size());
    }

    private static int number(String page) {
        try {
            return Math.max(1, Integer.parseInt(page.trim()));
        } catch (RuntimeException e) {
            return 1;
        }
    }
}
