-- Seed rows of the program's database, loaded at start after schema.sql.

-- shared runtime
INSERT INTO T00_USER (USERNAME, PASSWORD, REALNAME, ORGANKEY, ISADMIN, FLAG) VALUES ('admin', 'admin', '管理员', '100000', '1', '1');
INSERT INTO T00_USER (USERNAME, PASSWORD, REALNAME, ORGANKEY, ISADMIN, FLAG) VALUES ('user1', 'user1', '用户一', '100000', '0', '1');
INSERT INTO T00_USER (USERNAME, PASSWORD, REALNAME, ORGANKEY, ISADMIN, FLAG) VALUES ('user2', 'user2', '用户二', '100000', '0', '1');
INSERT INTO T00_SYSTEM (SYSTEMKEY, SYSTEMNAME, FLAG) VALUES ('bmp', '平台', '1');
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10001', '状态', '1', '有效', 1);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10001', '状态', '0', '无效', 2);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10002', '是否', '1', '是', 1);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T10002', '是否', '0', '否', 2);
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('t00_user', 'bmp', NULL, 'select username, realname from t00_user where flag=''1'' order by username', '用户', '1');
INSERT INTO T00_SYSTEM_PARAM (PARAMKEY, PARAMVALUE, DES) VALUES ('hpom-dm', 'dblink_local', 'DM数据区的数据库连接');
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('t00_system_param', 'bmp', NULL, 'select paramkey, paramvalue from t00_system_param', '系统参数', '1');
-- common: modules, organisations, cache index (location, tree) and the caches the helpers read
INSERT INTO T00_MODULE (MODULEKEY, MODULENAME) VALUES ('bmp_user', '用户管理');
INSERT INTO T00_ORGAN (ORGANKEY, ORGANNAME, UPORGANKEY, ORGANLEVEL) VALUES ('100000', '总行', NULL, '1');
INSERT INTO T00_ORGAN (ORGANKEY, ORGANNAME, UPORGANKEY, ORGANLEVEL) VALUES ('110000', '分行', '100000', '2');
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('t00_module', 'bmp', NULL, 'select modulekey, modulename from t00_module', '模块', '1');
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('organ', 'bmp', NULL, 'select organkey, organname from t00_organ where flag=''1'' order by organkey', '机构', '1');
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('organ_maxlevel', 'bmp', NULL, 'select ''1'' k, max(organlevel) v from t00_organ', '机构最大级别', '1');
INSERT INTO T00_JCS_SQL (JNAME, SYSTEMKEY, JDTO, JSQL, JDES, FLAG) VALUES ('t06_checklisttype', 'bmp', NULL, 'select clisttypekey, clisttypename from t06_checklist_type', '方案类型', '1');
INSERT INTO T00_JCS_LOCATION (JNAME, SYSTEMKEY, JDTO, JSQL, JCSQL, JTITLE, JDES, FLAG) VALUES ('organ_select', 'bmp', NULL, 'select organkey, organname from t00_organ where uporgankey=?', 'select count(*) from t00_organ where uporgankey=?', '机构选择', '机构', '1');
INSERT INTO T00_TREE (MENUID, SYSTEMKEY, ROOTTITLE, ROOTURL, UPKEYURL, KEYURL, TARGET, PKNAME, SQLMID, SQLMIDPARAM, FLAG) VALUES ('organ_tree', 'bmp', '机构', '', 'uporgankey', 'organkey', '_self', 'organkey', 'select organkey, organname, uporgankey from t00_organ order by organkey', '', '1');
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T16009', '项目状态', '0', '未开始', 1);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T16009', '项目状态', '1', '进行中', 2);
INSERT INTO T00_DICT (DISCTYPE, DISCTYPENAME, DISCKEY, DISCNAME, DISPSEQ) VALUES ('T16009', '项目状态', '2', '已完成', 3);
