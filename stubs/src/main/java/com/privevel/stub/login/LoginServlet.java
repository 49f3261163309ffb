package com.privevel.stub.login;

import com.privevel.common.AuthBean;
import com.privevel.common.Authorization;
import com.privevel.impfile.bmp.platform.dto.T00_user;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * STAND-IN for the platform's sign-in, which is not part of this code: GET shows the sign-in page,
 * POST checks a T00_USER row's user name and password and puts an AuthBean holding the user's
 * Authorization (with the user's current project, if a project team has the user) into the
 * session as "authBean", which the actions read.
 */
public class LoginServlet extends HttpServlet {

    private static final String PAGE = "/WEB-INF/jsp/common/login.jsp";

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        request.getRequestDispatcher(PAGE).forward(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        DataSource dataSource = (DataSource) WebApplicationContextUtils
            .getRequiredWebApplicationContext(getServletContext()).getBean("dataSource");
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        List rows = jdbc.queryForList(
            "select username, realname, organkey from t00_user where username=? and password=? and flag='1'",
            request.getParameter("username"), request.getParameter("password"));
        if (rows.isEmpty()) {
            request.setAttribute("message", "用户名或密码错误！");
            doGet(request, response);
            return;
        }
        Map row = (Map) rows.get(0);
        T00_user user = new T00_user();
        user.setUsername((String) row.get("USERNAME"));
        user.setRealname((String) row.get("REALNAME"));
        user.setOrgankey((String) row.get("ORGANKEY"));
        Authorization authorization = new Authorization();
        authorization.setT00_user(user);
        authorization.setSessionID(request.getSession().getId());
        // the current project: the first project whose team has the user
        List projects = jdbc.queryForList("select p.projectkey, p.projectname from t06_ap_01_pj_team t,"
            + " t06_project_plan p where t.projectkey=p.projectkey and t.username=? order by p.projectkey",
            user.getUsername());
        if (!projects.isEmpty()) {
            authorization.setCurrProjectKey((String) ((Map) projects.get(0)).get("PROJECTKEY"));
            authorization.setCurrProjectName((String) ((Map) projects.get(0)).get("PROJECTNAME"));
        }
        AuthBean authBean = new AuthBean();
        authBean.setAuthToken(authorization);
        // the current permission group's (empty) lists, which Authorization reads and clears at session end
        java.util.HashMap group = new java.util.HashMap();
        for (String list : new String[] {"organList", "roleList", "moduleList", "systemList"}) {
            group.put(list, new java.util.ArrayList());
        }
        authorization.getHaveAuthGroupHash().put(authorization.getCurrGroupkey(), group);
        request.getSession().setAttribute("authBean", authBean);
        response.sendRedirect(request.getContextPath() + "/");
    }
}
