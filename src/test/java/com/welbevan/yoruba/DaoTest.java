/*
 * Opens result_db through Room, the name the app uses, with main-thread queries allowed. One case
 * checks that answer counts split by correct flag and by category and that deleting one category
 * leaves the other; the other checks the completion flag, including its false result when a
 * category has no rows.
 */
package com.welbevan.yoruba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.welbevan.yoruba.db.AppDbConnection;
import com.welbevan.yoruba.db.CategoryDao;
import com.welbevan.yoruba.db.ResultDao;
import com.welbevan.yoruba.model.CategoryBean;
import com.welbevan.yoruba.model.ResultBean;

import org.junit.Test;

/**
 * The queries that the quiz, the score and the progress grid read: result_db as the app opens it.
 */
public class DaoTest extends AppTest {

    @Test
    public void resultCountsAreByCorrectFlagAndCategoryAndDeleteTakesOneCategory() {
        // allowMainThreadQueries lets the DAO be called directly here; without it Room throws when
        // queried on the main thread.
        ResultDao results = Room.databaseBuilder(activity, AppDbConnection.class, "result_db")
                .allowMainThreadQueries().build().resultDao();
        // Category 1 gets two right answers and one wrong, category 2 one right, which gives the
        // expected counts 2, 1, 1 and 0.
        boolean[][] answers = {{true, true, false}, {true}};
        for (int category = 1; category <= 2; category++) {
            for (boolean correct : answers[category - 1]) {
                ResultBean answer = new ResultBean();
                answer.setC_id(category);
                answer.setOption("Option");
                answer.setCorrect(correct);
                results.insert(answer);
            }
        }
        assertEquals(2, results.getCategoryValue(true, 1));
        assertEquals(1, results.getCategoryValue(false, 1));
        assertEquals(1, results.getCategoryValue(true, 2));
        assertEquals(0, results.getCategoryValue(false, 2));
        assertEquals("Option", results.getCategoryResultBeans(1).get(0).getOption());

        // Only rows with c_id 1 go; category 2's single row must remain.
        results.deleteCategorydb(1);
        assertEquals(0, results.getCategoryResultBeans(1).size());
        assertEquals(1, results.getCategoryResultBeans(2).size());
    }

    @Test
    public void completeIsTheFirstRowsFlagAndFalseWithoutRows() {
        CategoryDao categories = Room.databaseBuilder(activity, AppDbConnection.class, "result_db")
                .allowMainThreadQueries().build().categoryDao();
        assertFalse(categories.isCategoryComplete(4));
        // Rows go in complete first, then not complete; the true result shows that the first row's
        // flag is the one read.
        for (boolean complete : new boolean[]{true, false}) {
            CategoryBean bean = new CategoryBean();
            bean.setC_id(4);
            bean.setComplete(complete);
            categories.insert(bean);
        }
        assertTrue(categories.isCategoryComplete(4));
        categories.deleteCategorydb(4);
        assertFalse(categories.isCategoryComplete(4));
        assertEquals(0, categories.getAllCategoryBeans().size());
    }
}
